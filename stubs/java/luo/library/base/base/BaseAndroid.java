/*
 * Stand-in for the luo.library base library's BaseAndroid: keeps the app-wide BaseConfig it is
 * given.
 */
package luo.library.base.base;

public class BaseAndroid {

    private static BaseConfig baseConfig = new BaseConfig();

    public static void init(BaseConfig config) {
        baseConfig = config;
    }

    public static BaseConfig getBaseConfig() {
        return baseConfig;
    }
}
