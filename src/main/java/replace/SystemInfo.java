/*
 * Reads a fixed set of JVM system properties into public static fields, prints them as a labelled
 * report, and joins a root directory with a relative path using the platform file separator. The
 * constructor runs getSystemInfo, so every new instance refreshes one set of values shared by all
 * instances and by any code reading the static fields directly. writeSystemInfo only formats
 * whatever those fields hold at the time of the call. GetAbsolutePath and isAbsolutePath do the
 * path work. GetAbsolutePath relies on fileSeparator, so getSystemInfo must have run before it is
 * called for the separator handling to match the platform.
 */
package replace;

import java.io.PrintStream;

/**
 * This class represents the system properties of the current OS
 */
public class SystemInfo {

  /* Operating system name */
  public static String osName;

  /* Operating system architecture */
  public static String osArch;

  /* Operating system version */
  public static String osVersion;

  /* Java Runtime Environment version */
  public static String javaVersion;

  /* Java Runtime Environment vendor */
  public static String javaVendor;

  /* Java vendor URL */
  public static String javaVendorUrl;

  /* Java installation directory */
  public static String javaHome;

  /* Java Virtual Machine specification version */
  public static String javaVmSpecificationVersion;

  /* Java Virtual Machine specification vendor */
  public static String javaVmSpecificationVendor;

  /* Java Virtual Machine specification name */
  public static String javaVmSpecificationName;

  /* Java Virtual Machine implementation version */
  public static String javaVmVersion;

  /* Java Virtual Machine implementation vendor */
  public static String javaVmVendor;

  /* Java Virtual Machine implementation name */
  public static String javaVmName;

  /* Java Runtime Environment specification version */
  public static String javaSpecificationVersion;

  /* Java Runtime Environment specification vendor */
  public static String javaSpecificationVendor;

  /* Java Runtime Environment specification name */
  public static String javaSpecificationName;

  /* Java class format version number */
  public static String javaClassVersion;

  /* Java class path */
  public static String javaClassPath;

  /* File separator ("/" on UNIX) */
  public static char fileSeparator;

  /* Path separator (":" on UNIX) */
  public static char pathSeparator;

  /* Line separator ("\n" on UNIX) */
  public static char lineSeparator;

  /* User's account name */
  public static String userName;

  /* User's home directory */
  public static String userHome;

  /* User's current working directory */
  public static String userDir;

  /**
   * Constructs a new SystemInfo object
   */
  public SystemInfo() {
    // Because the fields are static, this call overwrites values that earlier instances also see;
    // constructing a second object yields no separate snapshot.
    getSystemInfo();
  }

  /**
   * Retrieves some system properties.
   */
  public void getSystemInfo() {
    // Each property is read in its own try block, so a denied read marks only that one field with
    // "SecurityException" and the remaining reads still happen. A property that is readable but
    // not set comes back from System.getProperty as null and is stored unchanged.
    try {
      osName = System.getProperty("os.name");
    }
    catch (SecurityException se) {
      osName = "SecurityException";
    }

    try {
      osArch = System.getProperty("os.arch");
    }
    catch (SecurityException se) {
      osArch = "SecurityException";
    }

    try {
      osVersion = System.getProperty("os.version");
    }
    catch (SecurityException se) {
      osVersion = "SecurityException";
    }

    try {
      javaVersion = System.getProperty("java.version");
    }
    catch (SecurityException se) {
      javaVersion = "SecurityException";
    }

    try {
      javaVendor = System.getProperty("java.vendor");
    }
    catch (SecurityException se) {
      javaVendor = "SecurityException";
    }

    try {
      javaVendorUrl = System.getProperty("java.vendor.url");
    }
    catch (SecurityException se) {
      javaVendorUrl = "SecurityException";
    }

    try {
      javaHome = System.getProperty("java.home");
    }
    catch (SecurityException se) {
      javaHome = "SecurityException";
    }

    try {
      javaVmSpecificationVersion = System.getProperty("java.vm.specification.version");
    }
    catch (SecurityException se) {
      javaVmSpecificationVersion = "SecurityException";
    }

    try {
      javaVmSpecificationVendor = System.getProperty("java.vm.specification.vendor");
    }
    catch (SecurityException se) {
      javaVmSpecificationVendor = "SecurityException";
    }

    try {
      javaVmSpecificationName = System.getProperty("java.vm.specification.name");
    }
    catch (SecurityException se) {
      javaVmSpecificationName = "SecurityException";
    }

    try {
      javaVmVersion = System.getProperty("java.vm.version");
    }
    catch (SecurityException se) {
      javaVmVersion = "SecurityException";
    }

    try {
      javaVmVendor = System.getProperty("java.vm.vendor");
    }
    catch (SecurityException se) {
      javaVmVendor = "SecurityException";
    }

    try {
      javaVmName = System.getProperty("java.vm.name");
    }
    catch (SecurityException se) {
      javaVmName = "SecurityException";
    }

    try {
      javaSpecificationVersion = System.getProperty("java.specification.version");
    }
    catch (SecurityException se) {
      javaSpecificationVersion = "SecurityException";
    }

    try {
      javaSpecificationVendor = System.getProperty("java.specification.vendor");
    }
    catch (SecurityException se) {
      javaSpecificationVendor = "SecurityException";
    }

    try {
      javaSpecificationName = System.getProperty("java.specification.name");
    }
    catch (SecurityException se) {
      javaSpecificationName = "SecurityException";
    }

    try {
      javaClassVersion = System.getProperty("java.class.version");
    }
    catch (SecurityException se) {
      javaClassVersion = "SecurityException";
    }

    try {
      javaClassPath = System.getProperty("java.class.path");
    }
    catch (SecurityException se) {
      javaClassPath = "SecurityException";
    }

    try {
      // Only the first character of the property is kept, and only SecurityException is caught
      // here, so a null or empty value fails on charAt instead of falling back to '?'.
      fileSeparator = System.getProperty("file.separator").charAt(0);
    }
    catch (SecurityException se) {
      fileSeparator = '?';
    }

    try {
      pathSeparator = System.getProperty("path.separator").charAt(0);
    }
    catch (SecurityException se) {
      pathSeparator = '?';
    }

    try {
      // With a two-character separator such as "\r\n", only '\r' is stored.
      lineSeparator = System.getProperty("line.separator").charAt(0);
    }
    catch (SecurityException se) {
      lineSeparator = '?';
    }

    try {
      userName = System.getProperty("user.name");
    }
    catch (SecurityException se) {
      userName = "SecurityException";
    }

    try {
      userHome = System.getProperty("user.home");
    }
    catch (SecurityException se) {
      userHome = "SecurityException";
    }

    try {
      userDir = System.getProperty("user.dir");
    }
    catch (SecurityException se) {
      userDir = "SecurityException";
    }
  }

  /**
   * Writes all system properties in a printstream
   */
  public void writeSystemInfo(PrintStream printStream) {
    // The values are printed in the order the fields are filled. Each value is wrapped in single
    // quotes, so a null field appears as 'null' and an empty one as ''.
    printStream.println("System Info : ");
    printStream.println("System Info : ---------------------------------------------------------------------");
    printStream.println("System Info : Operating system name                          = '" + osName + "'");
    printStream.println("System Info : Operating system architecture                  = '" + osArch + "'");
    printStream.println("System Info : Operating system version                       = '" + osVersion + "'");
    printStream.println("System Info : Java Runtime Environment version               = '" + javaVersion + "'");
    printStream.println("System Info : Java Runtime Environment vendor                = '" + javaVendor + "'");
    printStream.println("System Info : Java vendor URL                                = '" + javaVendorUrl + "'");
    printStream.println("System Info : Java installation directory                    = '" + javaHome + "'");
    printStream.println("System Info : Java Virtual Machine specification version     = '" + javaVmSpecificationVersion + "'");
    printStream.println("System Info : Java Virtual Machine specification vendor      = '" + javaVmSpecificationVendor + "'");
    printStream.println("System Info : Java Virtual Machine specification name        = '" + javaVmSpecificationName + "'");
    printStream.println("System Info : Java Virtual Machine implementation version    = '" + javaVmVersion + "'");
    printStream.println("System Info : Java Virtual Machine implementation vendor     = '" + javaVmVendor + "'");
    printStream.println("System Info : Java Virtual Machine implementation name       = '" + javaVmName + "'");
    printStream.println("System Info : Java Runtime Environment specification version = '" + javaSpecificationVersion + "'");
    printStream.println("System Info : Java Runtime Environment specification vendor  = '" + javaSpecificationVendor + "'");
    printStream.println("System Info : Java Runtime Environment specification name    = '" + javaSpecificationName + "'");
    printStream.println("System Info : Java class format version number               = '" + javaClassVersion + "'");
    printStream.println("System Info : Java class path                                = '" + javaClassPath + "'");
    // The char fields are concatenated as characters, so '/' prints as '/' rather than as a
    // number. A denied read shows as '?'.
    printStream.println("System Info : File separator (\"/\" on UNIX)                 = '" + fileSeparator + "'");
    printStream.println("System Info : Path separator (\":\" on UNIX)                 = '" + pathSeparator + "'");
    printStream.println("System Info : Line separator (\"\\n\" on UNIX)               = '" + lineSeparator + "'");
    printStream.println("System Info : User's account name                            = '" + userName + "'");
    printStream.println("System Info : User's home directory                          = '" + userHome + "'");
    printStream.println("System Info : User's current working directory               = '" + userDir + "'");
    printStream.println("System Info : ---------------------------------------------------------------------");
  }

  /**
   * Combine a root directory with a possibly relative path.
   * @param rootDir the root directory
   * @param relativePath the path
   */
  public String GetAbsolutePath(String rootDir, String relativePath)
  {
    // With no root there is nothing to join, so relativePath is returned exactly as given on both
    // branches, with no separator conversion.
    if (rootDir == null) {
      if (isAbsolutePath(relativePath)) {
        return relativePath;
      } else {
        return relativePath;
      }
    }
    // A missing relative part yields the root unchanged, keeping its separators and any trailing
    // separator.
    if (relativePath == null) {
      return rootDir;
    }
    // Absolute inputs are returned before separator conversion, so their slashes stay exactly as
    // passed in.
    if (isAbsolutePath(relativePath)) {
      return relativePath;
    }

    // Both parts are converted to the platform separator before any splitting, because the ".."
    // loop and the trailing-separator check compare only against fileSeparator. For example, with
    // '\\', root "C:/data" becomes "C:\data" and "sub/x" becomes "sub\x".
    if (fileSeparator == '/') {
      rootDir = rootDir.replace('\\', fileSeparator);
      relativePath = relativePath.replace('\\', fileSeparator);
    } else {
      rootDir = rootDir.replace('/', fileSeparator);
      relativePath = relativePath.replace('/', fileSeparator);
    }

    // Dropping one trailing separator keeps the join at the end from doubling it, so "/a/" plus
    // "b" gives "/a/b". Only one separator is removed, and an empty root would make charAt(-1)
    // throw here.
    if (rootDir.charAt(rootDir.length() - 1) == fileSeparator) { /*lint !e661 */
      rootDir = rootDir.substring(0, rootDir.length() - 1);   /*lint !e661 */
    }
    // Each leading ".." segment strips one directory from the root
    while ((relativePath.length() > 1) && (relativePath.charAt(0) == '.') && (relativePath.charAt(1) == '.')) {
      // Stripping "/a" (separator at index 0) leaves "", so the join below gives "/" + the rest.
      if (rootDir.lastIndexOf(fileSeparator) >= 0) {
        // Example on '/': root "/home/u/proj" with "../../lib" becomes root "/home/u" with
        // "../lib" on the first pass, then root "/home" with "lib" on the second.
        rootDir = rootDir.substring(0, rootDir.lastIndexOf(fileSeparator));
      } else {
        // When the root has no separator left, it is replaced by this marker text. The marker has
        // no separator either, so any further ".." segments keep it, and it ends up as the prefix
        // of the returned string.
        rootDir = "Error_too_many_.._in_relative_path:";
      }
      // ".." alone has no separator after it.
      relativePath = relativePath.substring(Math.min(3, relativePath.length()), relativePath.length());
    }
    // The root and the remaining relative part are joined with exactly one separator. From the
    // earlier trace, the result is "/home/lib".
    return rootDir/*lint !e661 */ + fileSeparator + relativePath;
  }

  /**
   * Checks whether a path is absolute.
   * @param path a path to be checked
   */
  public boolean isAbsolutePath(String path)
  {
    // For strings longer than two characters, a path is absolute if it starts with either slash,
    // or if it has a drive-style second character ':' followed by a backslash. So "C:\x" counts as
    // absolute but "C:/x" does not. Shorter strings count only when they start with a slash or
    // backslash, and an empty string is not absolute.
    if (path.length() > 2) {
      return (
       (path.charAt(0) == '/') ||
       (path.charAt(0) == '\\') ||
       ((path.charAt(1) == ':') &&
       (path.charAt(2) == '\\'))
      );
    } else
      return (path.length() > 0) && ((path.charAt(0) == '/') || (path.charAt(0) == '\\'));
  }

}
