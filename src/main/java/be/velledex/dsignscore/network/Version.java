/*
 * Parses a "major.minor.patch" string, where the patch may carry a "b" beta marker, into short
 * fields and flags. compareVersion orders two versions by major, minor, patch and then beta
 * status; toString writes them back out.
 */
package be.velledex.dsignscore.network;

import be.velledex.dsignscore.utils.NumberUtil;

/**
 * Version number (major.minor.patch, optionally with a "b" beta suffix)
 *
 */
public class Version {

	private short major, minor, patch;
	private boolean prerelease = false;
	private boolean beta = false;

	public Version() {
	}

	/**
	 * Only a string with exactly three dot-separated parts is parsed; otherwise every number stays
	 * 0 and both flags stay false.
	 */
	public Version(String version) {
		String[] args = version.split("\\.");
		if (args.length == 3) {
			if (NumberUtil.isNumber(args[0])) {
				major = (short) Integer.parseInt(args[0]);
			}
			// A major of 0, including one left unparsed, sets prerelease, which compareVersion
			// ignores.
			if (major == 0) {
				prerelease = true;
			}
			if (NumberUtil.isNumber(args[1])) {
				minor = (short) Integer.parseInt(args[1]);
			}
			if (args[2].contains("b")) {
				beta = true;
			}
			// Every "b" is stripped before parsing, so "3b" yields patch 3.
			if (NumberUtil.isNumber(args[2].replace("b", ""))) {
				patch = (short) Integer.parseInt(args[2].replace("b", ""));
			}
		}
	}

	public boolean isBeta() {
		return beta;
	}

	public boolean isPrerelease() {
		return prerelease;
	}

	public short getMajor() {
		return major;
	}

	public short getMinor() {
		return minor;
	}

	public short getPatch() {
		return patch;
	}

	/**
	 * Returns 1 when the argument is newer, -1 when it is older, 0 when equal. For this 1.2.3b
	 * against 1.2.3, the numbers tie and only this one is beta, so the result is 1.
	 */
	public int compareVersion(Version version) {
		if (version.getMajor() > getMajor())
			return 1;
		if (version.getMajor() < getMajor())
			return -1;

		if (version.getMinor() > getMinor())
			return 1;
		if (version.getMinor() < getMinor())
			return -1;
		if (version.getPatch() > getPatch())
			return 1;
		if (version.getPatch() < getPatch())
			return -1;

		if (version.isBeta() == isBeta())
			return 0;
		if (version.isBeta())
			return -1;
		return 1;
	}

	/**
	 * The prerelease flag is not written, so "1.2" comes back as "0.0.0".
	 */
	public String toString() {
		String result = major + "." + minor + "." + patch;

		if (isBeta()) {
			result += "b";
		}

		return result;
	}

}
