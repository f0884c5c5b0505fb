// Replacement for net.sourceforge.jitl written for this project from its callers only;
// it is not the original library.
package net.sourceforge.jitl;

/**
 * How a computed time is turned into hour/minute/second.
 * NONE: keep seconds (nearest second). NORMAL: nearest minute.
 * SPECIAL: nearest minute, but sunrise is rounded down.
 * AGRESSIVE: every prayer rounded up to the next whole minute, sunrise rounded down.
 * Rounded times have second 0.
 */
public enum Rounding {
	NONE,
	NORMAL,
	SPECIAL,
	AGRESSIVE
}
