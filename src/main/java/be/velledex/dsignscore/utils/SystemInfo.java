package be.velledex.dsignscore.utils;

/**
 * Processor and OS facts from the runtime, the system properties and the PROCESSOR_* environment
 * variables (set on Windows; elsewhere the system properties are used).
 */
public class SystemInfo {
	public static int getProcessorCount() {
		// Counts the processors available to the JVM, which may be fewer than the machine has.
		return Runtime.getRuntime().availableProcessors();
	}

	public static String getProcessorArchitecture() {
		// The environment variable wins; without it the os.arch property is used.
		String arch = System.getenv("PROCESSOR_ARCHITECTURE");
		return arch != null ? arch : System.getProperty("os.arch");
	}

	/**
	 * The real architecture of a 32-bit process on 64-bit Windows, else the plain architecture.
	 */
	public static String getProcessorArchitectureWow64() {
		String arch = System.getenv("PROCESSOR_ARCHITEW6432");
		return arch != null ? arch : getProcessorArchitecture();
	}

	public static String getProcessorIdentifier() {
		String id = System.getenv("PROCESSOR_IDENTIFIER");
		// Without the variable the result is "unknown", not null.
		return id != null ? id : "unknown";
	}

	public static String getOsName() {
		return System.getProperty("os.name");
	}
}
