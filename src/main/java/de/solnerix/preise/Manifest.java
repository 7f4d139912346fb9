/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package de.solnerix.preise;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "de.solnerix.preise.permission.C2D_MESSAGE";
	}
}
