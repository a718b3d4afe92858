package unnamed;

public class ArcEdgeTreatment extends AbstractEdgeTreatment {

    public float arcRatio = -1f;

    @Override
    public void buildPath(PathBuilder path, float angle, float startPoint, float interpolation) {
        // Starts at the scaled edge point and draws a straight line at the given angle.
        path.startAt(0F, interpolation * startPoint, 180F, 180F - angle);
        // sin(90° − angle) equals cos(angle), so the end lies interpolation·startPoint from the
        // origin; angle 90 gives (r, 0).
        path.lineTo((float) (interpolation * Math.sin(Math.toRadians(angle)) * startPoint),
                (float) (interpolation * Math.sin(Math.toRadians(90F - angle)) * startPoint));
    }
}
