/*
 * Fixed build metadata held as static final constants; as compile-time constants, their values are
 * inlined wherever they are read.
 */
package app.build;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "run.photo.editor.galaxy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "universal";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.4";
}
