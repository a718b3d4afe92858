/*
 * Plain enum of three constants with no fields or methods of its own.
 */
package unnamed;

public enum SynthesisMode {
ALL,
ONLY_NON_SYNTHESIZED,
NONE
}
