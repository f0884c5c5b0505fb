// Replacement for net.sourceforge.jitl written for this project from its callers only;
// it is not the original library.
package net.sourceforge.jitl;

/** School of law for Asr: the length of an object's shadow, in object lengths, beyond its noon shadow. */
public enum Mathhab {
	HANAFI(2),
	SHAAFI(1);

	final int shadow;

	Mathhab(int shadow) {
		this.shadow = shadow;
	}
}
