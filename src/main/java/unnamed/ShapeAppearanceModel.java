/*
 * Describes a shape as four corner treatments, four corner sizes and four edge treatments, and can
 * build that description from Material ShapeAppearance style attributes. Models are made through
 * Builder: the static factories read attributes into a Builder, build copies its references into a
 * new model, and toBuilder goes back so withCornerSize and withTransform derive new models without
 * reassigning this one. Corner treatment setters can also change the matching size, so the order
 * of treatment and size calls decides the final size. isRoundRect tests whether the shape reduces
 * to a plain rounded rectangle for a given rect.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ShapeAppearanceModel {
   public static final CornerSize HALF_CORNER_SIZE = new PercentRectSize(0.5F);
   public AbstractEdgeTreatment bottomLeftCorner;
   public CornerSize bottomLeftCornerSize;
   public AbstractEdgeTreatment bottomRightCorner;
   public CornerSize bottomRightCornerSize;
   public EdgeTreatment bottomEdge;
   public EdgeTreatment topEdge;
   public EdgeTreatment leftEdge;
   public AbstractEdgeTreatment topLeftCorner;
   public CornerSize topLeftCornerSize;
   public AbstractEdgeTreatment topRightCorner;
   public CornerSize topRightCornerSize;
   public EdgeTreatment rightEdge;

   /**
    * Each corner gets its own default effect and a zero absolute size, and each edge its own
    * default edge object, the same starting point as an empty Builder.
    */
   public ShapeAppearanceModel() {
      this.topLeftCorner = DrawableEffectUtils.createDefaultEffect();
      this.topRightCorner = DrawableEffectUtils.createDefaultEffect();
      this.bottomRightCorner = DrawableEffectUtils.createDefaultEffect();
      this.bottomLeftCorner = DrawableEffectUtils.createDefaultEffect();
      this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
      this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
      this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
      this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
      this.topEdge = DrawableEffectUtils.createShapeBuilder();
      this.rightEdge = DrawableEffectUtils.createShapeBuilder();
      this.bottomEdge = DrawableEffectUtils.createShapeBuilder();
      this.leftEdge = DrawableEffectUtils.createShapeBuilder();
   }

   /**
    * Copies references only, so the model and the builder share treatment, size and edge objects;
    * later builder setters reassign the builder's fields and never reach this model.
    */
   public ShapeAppearanceModel(Builder builder) {
      this.topLeftCorner = ShapeAppearanceModel.Builder.getTopLeftCorner(builder);
      this.topRightCorner = ShapeAppearanceModel.Builder.getTopRightCorner(builder);
      this.bottomRightCorner = ShapeAppearanceModel.Builder.getBottomRightCorner(builder);
      this.bottomLeftCorner = ShapeAppearanceModel.Builder.getBottomLeftCorner(builder);
      this.topLeftCornerSize = ShapeAppearanceModel.Builder.getTopLeftCornerSize(builder);
      this.topRightCornerSize = ShapeAppearanceModel.Builder.getTopRightCornerSize(builder);
      this.bottomRightCornerSize = ShapeAppearanceModel.Builder.getBottomRightCornerSize(builder);
      this.bottomLeftCornerSize = ShapeAppearanceModel.Builder.getBottomLeftCornerSize(builder);
      this.topEdge = ShapeAppearanceModel.Builder.getTopEdge(builder);
      this.rightEdge = ShapeAppearanceModel.Builder.getRightEdge(builder);
      this.bottomEdge = ShapeAppearanceModel.Builder.getBottomEdge(builder);
      this.leftEdge = ShapeAppearanceModel.Builder.getLeftEdge(builder);
   }

   public static ShapeAppearanceModel.Builder builder() {
      return new ShapeAppearanceModel.Builder();
   }

   public static ShapeAppearanceModel.Builder fromShapeAppearance(
      Context context, int shapeAppearanceResId, int overlayResId) {
      // A default of 0 becomes an absolute zero size for any corner the style leaves unset.
      return fromShapeAppearanceWithCornerSize(context, shapeAppearanceResId, overlayResId, 0);
   }

   public static ShapeAppearanceModel.Builder fromShapeAppearanceWithCornerSize(
      Context context, int shapeAppearanceResId, int overlayResId, int defaultCornerSize) {
      return fromShapeAppearanceStyle(context, shapeAppearanceResId, overlayResId, new AbsoluteCornerSize(defaultCornerSize));
   }

   public static ShapeAppearanceModel.Builder fromShapeAppearanceStyle(
      Context context, int shapeAppearanceResId, int overlayResId, CornerSize defaultCornerSize) {
      TypedArray typedArray;
      // With an overlay, the base style becomes the theme of a wrapper context and the overlay
      // style is the one read; without one, the base style is read directly from the given
      // context.
      if (overlayResId != 0) {
         context = new ContextThemeWrapper(context, shapeAppearanceResId);
         shapeAppearanceResId = overlayResId;
      }

      typedArray = context.obtainStyledAttributes(shapeAppearanceResId, R.styleable.ShapeAppearance);

      ShapeAppearanceModel.Builder builder;
      try {
         // Each per-corner family falls back to cornerFamily, which in turn falls back to 0.
         int cornerFamily = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
         int cornerFamilyTopLeft = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
         int cornerFamilyTopRight = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
         int cornerFamilyBottomRight = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
         int cornerFamilyBottomLeft = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
         // Sizes cascade the same way: a per-corner size falls back to cornerSize, which falls
         // back to defaultCornerSize. For a style with cornerSize 8dp and cornerSizeTopLeft 50%,
         // the top-left corner gets a percent size of 0.5 and the other three an absolute size of
         // 8dp in pixels.
         CornerSize cornerSize = getCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
         CornerSize cornerSizeTopLeft = getCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
         CornerSize cornerSizeTopRight = getCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
         CornerSize cornerSizeBottomRight = getCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
         CornerSize cornerSizeBottomLeft = getCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
         // Each corner call sets the treatment before the size, so the size read from the style
         // wins over any size the created treatment carries.
         builder = (new ShapeAppearanceModel.Builder()).setTopLeftCorner(cornerFamilyTopLeft, cornerSizeTopLeft).setTopRightCorner(cornerFamilyTopRight, cornerSizeTopRight).setBottomRightCorner(cornerFamilyBottomRight, cornerSizeBottomRight).setBottomLeftCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
      } finally {
         // The finally block recycles the array even when a read throws; in that case no builder
         // is returned.
         typedArray.recycle();
      }

      return builder;
   }

   public static ShapeAppearanceModel.Builder fromAttributes(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      return fromAttributesWithCornerSize(context, attrs, defStyleAttr, defStyleRes, 0);
   }

   public static ShapeAppearanceModel.Builder fromAttributesWithCornerSize(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
      return fromMaterialShape(context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
   }

   public static ShapeAppearanceModel.Builder fromMaterialShape(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
      // Only the two resource ids are taken from the view's attributes. A missing one reads as 0,
      // and an overlay id of 0 skips the overlay step in fromShapeAppearanceStyle.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
      int shapeAppearanceResId = typedArray.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
      int overlayResId = typedArray.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
      typedArray.recycle();
      return fromShapeAppearanceStyle(context, shapeAppearanceResId, overlayResId, defaultCornerSize);
   }

   public static CornerSize getCornerSize(TypedArray typedArray, int attrIndex, CornerSize defaultCornerSize) {
      TypedValue typedValue = typedArray.peekValue(attrIndex);
      CornerSize cornerSize;
      if (typedValue == null) {
         cornerSize = defaultCornerSize;
      } else {
		  int type=typedValue.type;
         // Type 5 is TypedValue.TYPE_DIMENSION and becomes an absolute size in whole pixels for
         // the current display metrics; for example, 4dp at density 2 gives 8. Type 6 is
         // TYPE_FRACTION and becomes a percent size, where 50% and 50%p both give getFraction(1,
         // 1) = 0.5. Any other type falls back to the default.
         if (type == 5) {
            cornerSize = new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(typedValue.data, typedArray.getResources().getDisplayMetrics()));
         } else {
			 cornerSize = type== 6 ? new PercentRectSize(typedValue.getFraction(1.0F, 1.0F)) : defaultCornerSize;
		 }
      }

      return cornerSize;
   }

   public boolean isRoundRect(RectF rect) {
      // Edges must be exactly EdgeTreatment: a subclass fails the getClass comparison.
      boolean defaultEdges = this.bottomEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class);
      float topLeftSize = this.topLeftCornerSize.getCornerSize(rect);
      boolean sameCornerSizes;
      // All four sizes are resolved against the same rect and compared as exact floats, so percent
      // sizes are compared by their resolved values. Sizes of 8, 8, 8 and 4 make the result false
      // even when corners and edges are defaults.
      if (this.topRightCornerSize.getCornerSize(rect) == topLeftSize && this.bottomLeftCornerSize.getCornerSize(rect) == topLeftSize && this.bottomRightCornerSize.getCornerSize(rect) == topLeftSize) {
         sameCornerSizes = true;
      } else {
         sameCornerSizes = false;
      }

      boolean defaultCorners;
      // Every corner must be a DefaultEffect instance; one other treatment on any corner gives
      // false.
      if (!(this.topRightCorner instanceof DefaultEffect) || !(this.topLeftCorner instanceof DefaultEffect) || !(this.bottomRightCorner instanceof DefaultEffect) || !(this.bottomLeftCorner instanceof DefaultEffect)) {
         defaultCorners = false;
      } else {
         defaultCorners = true;
      }

      boolean result;
      if (defaultEdges && sameCornerSizes && defaultCorners) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public EdgeTreatment getBottomEdge() {
      return this.bottomEdge;
   }

   public AbstractEdgeTreatment getBottomLeftCorner() {
      return this.bottomLeftCorner;
   }

   public CornerSize getBottomLeftCornerSize() {
      return this.bottomLeftCornerSize;
   }

   public AbstractEdgeTreatment getBottomRightCorner() {
      return this.bottomRightCorner;
   }

   public CornerSize getBottomRightCornerSize() {
      return this.bottomRightCornerSize;
   }

   public EdgeTreatment getLeftEdge() {
      return this.leftEdge;
   }

   public EdgeTreatment getRightEdge() {
      return this.rightEdge;
   }

   public EdgeTreatment getTopEdge() {
      return this.topEdge;
   }

   public AbstractEdgeTreatment getTopLeftCorner() {
      return this.topLeftCorner;
   }

   public CornerSize getTopLeftCornerSize() {
      return this.topLeftCornerSize;
   }

   public AbstractEdgeTreatment getTopRightCorner() {
      return this.topRightCorner;
   }

   public CornerSize getTopRightCornerSize() {
      return this.topRightCornerSize;
   }

   public ShapeAppearanceModel.Builder toBuilder() {
      // The builder starts from this model's references, so changes made through it never reassign
      // this model's fields.
      return new ShapeAppearanceModel.Builder(this);
   }

   public ShapeAppearanceModel withCornerSize(float cornerSize) {
      // Replaces all four sizes with absolute sizes of the given value and keeps the treatments
      // and edges.
      return this.toBuilder().setAllCornerSizes(cornerSize).build();
   }

   public ShapeAppearanceModel withTransform(ShapeAppearanceModel.CornerSizeModifier modifier) {
      // Applies the modifier once per corner to the current size and puts the four results into a
      // new model; treatments and edges carry over.
      return this.toBuilder().setTopLeftCornerSize(modifier.apply(this.getTopLeftCornerSize())).setTopRightCornerSize(modifier.apply(this.getTopRightCornerSize())).setBottomLeftCornerSize(modifier.apply(this.getBottomLeftCornerSize())).setBottomRightCornerSize(modifier.apply(this.getBottomRightCornerSize())).build();
   }

   /**
    * Every setter returns this for chaining. build can be called more than once, and each call
    * gives a model holding the builder's current references.
    */
   public static final class Builder {
      public AbstractEdgeTreatment bottomLeftCorner;
      public CornerSize bottomLeftCornerSize;
      public AbstractEdgeTreatment bottomRightCorner;
      public CornerSize bottomRightCornerSize;
      public EdgeTreatment bottomEdge;
      public EdgeTreatment topEdge;
      public EdgeTreatment leftEdge;
      public AbstractEdgeTreatment topLeftCorner;
      public CornerSize topLeftCornerSize;
      public AbstractEdgeTreatment topRightCorner;
      public CornerSize topRightCornerSize;
      public EdgeTreatment rightEdge;

      /**
       * Same defaults as the model's no-argument constructor, so build on a fresh Builder gives
       * the same configuration.
       */
      public Builder() {
         this.topLeftCorner = DrawableEffectUtils.createDefaultEffect();
         this.topRightCorner = DrawableEffectUtils.createDefaultEffect();
         this.bottomRightCorner = DrawableEffectUtils.createDefaultEffect();
         this.bottomLeftCorner = DrawableEffectUtils.createDefaultEffect();
         this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
         this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
         this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
         this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
         this.topEdge = DrawableEffectUtils.createShapeBuilder();
         this.rightEdge = DrawableEffectUtils.createShapeBuilder();
         this.bottomEdge = DrawableEffectUtils.createShapeBuilder();
         this.leftEdge = DrawableEffectUtils.createShapeBuilder();
      }

      /**
       * Shallow copy: treatment, size and edge objects are shared with the source model.
       */
      public Builder(ShapeAppearanceModel shapeAppearanceModel) {
         this.topLeftCorner = shapeAppearanceModel.topLeftCorner;
         this.topRightCorner = shapeAppearanceModel.topRightCorner;
         this.bottomRightCorner = shapeAppearanceModel.bottomRightCorner;
         this.bottomLeftCorner = shapeAppearanceModel.bottomLeftCorner;
         this.topLeftCornerSize = shapeAppearanceModel.topLeftCornerSize;
         this.topRightCornerSize = shapeAppearanceModel.topRightCornerSize;
         this.bottomRightCornerSize = shapeAppearanceModel.bottomRightCornerSize;
         this.bottomLeftCornerSize = shapeAppearanceModel.bottomLeftCornerSize;
         this.topEdge = shapeAppearanceModel.topEdge;
         this.rightEdge = shapeAppearanceModel.rightEdge;
         this.bottomEdge = shapeAppearanceModel.bottomEdge;
         this.leftEdge = shapeAppearanceModel.leftEdge;
      }

      public static AbstractEdgeTreatment getBottomLeftCorner(
         ShapeAppearanceModel.Builder builder) {
         return builder.bottomLeftCorner;
      }

      public static CornerSize getBottomLeftCornerSize(ShapeAppearanceModel.Builder builder) {
         return builder.bottomLeftCornerSize;
      }

      public static AbstractEdgeTreatment getBottomRightCorner(
         ShapeAppearanceModel.Builder builder) {
         return builder.bottomRightCorner;
      }

      public static CornerSize getBottomRightCornerSize(ShapeAppearanceModel.Builder builder) {
         return builder.bottomRightCornerSize;
      }

      public static EdgeTreatment getBottomEdge(ShapeAppearanceModel.Builder builder) {
         return builder.bottomEdge;
      }

      // Size carried by a corner treatment, or -1 if it carries none.
      public static float getCornerSizeFromTreatment(AbstractEdgeTreatment abstractEdgeTreatment) {
         float f=-1.0F;
         // Only DefaultEffect and CutCornerTreatment carry a size; any other treatment, including
         // null, yields the -1 sentinel.
         if (abstractEdgeTreatment instanceof DefaultEffect) {
            f=((DefaultEffect)abstractEdgeTreatment).size;
         }else if (abstractEdgeTreatment instanceof CutCornerTreatment) {
            f =((CutCornerTreatment) abstractEdgeTreatment).cornerSize;
         }

         return f;
      }

      public static EdgeTreatment getLeftEdge(ShapeAppearanceModel.Builder builder) {
         return builder.leftEdge;
      }

      public static CornerSize getTopLeftCornerSize(ShapeAppearanceModel.Builder builder) {
         return builder.topLeftCornerSize;
      }

      public static CornerSize getTopRightCornerSize(ShapeAppearanceModel.Builder builder) {
         return builder.topRightCornerSize;
      }

      public static EdgeTreatment getRightEdge(ShapeAppearanceModel.Builder builder) {
         return builder.rightEdge;
      }

      public static AbstractEdgeTreatment getTopLeftCorner(
         ShapeAppearanceModel.Builder builder) {
         return builder.topLeftCorner;
      }

      public static EdgeTreatment getTopEdge(ShapeAppearanceModel.Builder builder) {
         return builder.topEdge;
      }

      public static AbstractEdgeTreatment getTopRightCorner(
         ShapeAppearanceModel.Builder builder) {
         return builder.topRightCorner;
      }

      public ShapeAppearanceModel build() {
         return new ShapeAppearanceModel(this);
      }

      public ShapeAppearanceModel.Builder setAllCornerSizes(float cornerSize) {
         // Each corner gets its own AbsoluteCornerSize with the same value.
         return this.setTopLeftCornerSize(cornerSize).setTopRightCornerSize(cornerSize).setBottomRightCornerSize(cornerSize).setBottomLeftCornerSize(cornerSize);
      }

      public ShapeAppearanceModel.Builder setAllCorners(int family, float cornerSize) {
         // One effect instance is created for the family and shared by all four corners. The sizes
         // are applied after the treatments, so cornerSize wins over any size the effect carries.
         return this.setAllCornerTreatments(DrawableEffectUtils.createEffect(family)).setAllCornerSizes(cornerSize);
      }

      public ShapeAppearanceModel.Builder setAllCornerTreatments(AbstractEdgeTreatment treatment) {
         // Going corner by corner lets each corner pick up the size the treatment carries, if any.
         return this.setTopLeftCornerTreatment(treatment).setTopRightCornerTreatment(treatment).setBottomRightCornerTreatment(treatment).setBottomLeftCornerTreatment(treatment);
      }

      public ShapeAppearanceModel.Builder setBottomEdge(EdgeTreatment edge) {
         this.bottomEdge = edge;
         return this;
      }

      public ShapeAppearanceModel.Builder setBottomLeftCorner(int family, CornerSize cornerSize) {
         // Treatment first, then size, so the explicit size replaces any size the new effect
         // carries.
         return this.setBottomLeftCornerTreatment(DrawableEffectUtils.createEffect(family)).setBottomLeftCornerSize(cornerSize);
      }

      public ShapeAppearanceModel.Builder setBottomLeftCornerSize(float cornerSize) {
         // The float overload wraps the value in a new absolute size, while the CornerSize
         // overload stores the given object as is.
         this.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
         return this;
      }

      public ShapeAppearanceModel.Builder setBottomLeftCornerSize(CornerSize cornerSize) {
         this.bottomLeftCornerSize = cornerSize;
         return this;
      }

      public ShapeAppearanceModel.Builder setBottomLeftCornerTreatment(AbstractEdgeTreatment treatment) {
          bottomLeftCorner = treatment;
          float size = getCornerSizeFromTreatment(treatment);
          // A carried size of -1 looks the same as the sentinel and leaves the current size
          // unchanged. Any other carried value, even 0, overwrites the size with an absolute one.
          if (size != -1.0F) {
              setBottomLeftCornerSize(size);
          }
          return this;
      }

      public ShapeAppearanceModel.Builder setBottomRightCorner(int family, CornerSize cornerSize) {
         return this.setBottomRightCornerTreatment(DrawableEffectUtils.createEffect(family)).setBottomRightCornerSize(cornerSize);
      }

      public ShapeAppearanceModel.Builder setBottomRightCornerSize(float cornerSize) {
         this.bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
         return this;
      }

      public ShapeAppearanceModel.Builder setBottomRightCornerSize(CornerSize cornerSize) {
         this.bottomRightCornerSize = cornerSize;
         return this;
      }

      public ShapeAppearanceModel.Builder setBottomRightCornerTreatment(AbstractEdgeTreatment treatment) {
          bottomRightCorner = treatment;
          float size = getCornerSizeFromTreatment(treatment);
          // Same rule as the other corners: a carried size other than -1 replaces the bottom-right
          // size.
          if (size != -1.0F) {
              setBottomRightCornerSize(size);
          }
          return this;
      }

      public ShapeAppearanceModel.Builder setTopEdge(EdgeTreatment edge) {
         this.topEdge = edge;
         return this;
      }

      public ShapeAppearanceModel .Builder setTopLeftCorner(int family, CornerSize cornerSize) {
         // Calling the size setter after the treatment setter makes cornerSize the final top-left
         // size.
         return this.setTopLeftCornerTreatment(DrawableEffectUtils.createEffect(family)).setTopLeftCornerSize(cornerSize);
      }

      public ShapeAppearanceModel.Builder setTopLeftCornerSize(float cornerSize) {
         this.topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
         return this;
      }

      public ShapeAppearanceModel.Builder setTopLeftCornerSize(CornerSize cornerSize) {
         this.topLeftCornerSize = cornerSize;
         return this;
      }

      public ShapeAppearanceModel.Builder setTopLeftCornerTreatment(AbstractEdgeTreatment abstractEdgeTreatment) {
		  topLeftCorner=abstractEdgeTreatment;
		  float size = getCornerSizeFromTreatment(abstractEdgeTreatment);
          // A treatment that carries a size overwrites whatever top-left size was set before it.
          if (size != -1.0F) {
              setTopLeftCornerSize(size);
          }
          return this;
      }

      public ShapeAppearanceModel.Builder setTopRightCorner(int family, CornerSize cornerSize) {
         return this.setTopRightCornerTreatment(DrawableEffectUtils.createEffect(family)).setTopRightCornerSize(cornerSize);
      }

      public ShapeAppearanceModel.Builder setTopRightCornerSize(float cornerSize) {
         this.topRightCornerSize = new AbsoluteCornerSize(cornerSize);
         return this;
      }

      public ShapeAppearanceModel.Builder setTopRightCornerSize(CornerSize cornerSize) {
         this.topRightCornerSize = cornerSize;
         return this;
      }

      public ShapeAppearanceModel.Builder setTopRightCornerTreatment(AbstractEdgeTreatment abstractEdgeTreatment) {
		  topRightCorner=abstractEdgeTreatment;
		  float size = getCornerSizeFromTreatment(abstractEdgeTreatment);
          // Without a carried size, the top-right size set earlier stays in place.
          if (size != -1.0F) {
              setTopRightCornerSize(size);
          }
          return this;
      }
   }

   public interface CornerSizeModifier {
      /**
       * withTransform calls this once for each corner with that corner's current size, and the
       * returned size replaces it.
       */
      CornerSize apply(CornerSize corner);
   }
}
