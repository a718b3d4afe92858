/*
 * Pairs a delegate type with an abbreviation type, and each transformation builds a new instance
 * instead of changing fields. Nullability changes and refinement apply to both parts. Annotation
 * replacement and delegate replacement touch only the delegate and keep the abbreviation. The
 * three base-type overrides at the top forward to the covariant methods below, so their results
 * are always of this class.
 */
package unnamed;

public final class AbbreviatedKotlinType
  extends DelegatingKotlinType
{
  public final KotlinType delegate;
  public final KotlinType abbreviation;
  
  @Override
  public UnwrappedKotlinType refineUnwrapped(KotlinTypeRefiner kotlinTypeRefiner)
  {
    return refine(kotlinTypeRefiner);
  }

  @Override
  public KotlinType makeNullableAs(boolean newNullability)
  {
    return makeNullableAsSpecified(newNullability);
  }

  @Override
  public KotlinType replaceAnnotations(Annotations newAnnotations)
  {
    return refineAnnotations(newAnnotations);
  }
  
  @Override
  public AbbreviatedKotlinType makeNullableAsSpecified(boolean newNullability)
  {
    return new AbbreviatedKotlinType(getDelegate().makeNullableAs(newNullability), this.abbreviation.makeNullableAs(newNullability));
  }
  
  @Override
  public AbbreviatedKotlinType refine(KotlinTypeRefiner kotlinTypeRefiner)
  {
    // Each part is refined on its own; the casts require the refiner to return a KotlinType for
    // both.
    return new AbbreviatedKotlinType((KotlinType)kotlinTypeRefiner.refineKotlinType(getDelegate()), (KotlinType)kotlinTypeRefiner.refineKotlinType(this.abbreviation));
  }
  
  @Override
  public AbbreviatedKotlinType refineAnnotations(Annotations newAnnotations)
  {
    // Annotations go only on the delegate, which getUnderlyingType returns, while the abbreviation
    // is carried over as is.
    return new AbbreviatedKotlinType(getDelegate().replaceAnnotations(newAnnotations), this.abbreviation);
  }
  
  @Override
  public AbbreviatedKotlinType replaceDelegate(KotlinType delegate)
  {
    return new AbbreviatedKotlinType(delegate, this.abbreviation);
  }
  
  public final KotlinType getAbbreviation()
  {
    return this.abbreviation;
  }
  
  public AbbreviatedKotlinType(KotlinType delegate, KotlinType abbreviation)
  {
    super();
    this.delegate = delegate;this.abbreviation = abbreviation;
  }
  
  @Override
  public KotlinType getDelegate() {
    return this.delegate;
  }

  public final KotlinType getUnderlyingType() {
    return getDelegate();
  }
}
