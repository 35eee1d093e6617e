/*
 * Stand-in for the luo.library base library's BaseConfig: the app colour, logo and failure
 * picture, and how server replies are read (success code, and the keys of code, message and
 * result). Setters return this.
 */
package luo.library.base.base;

public class BaseConfig {

    private int appColor;
    private int appLogo;
    private int failPicture;
    private int code;
    private String httpCode;
    private String httpMessage;
    private String httpResult;

    public BaseConfig setAppColor(int appColor) {
        this.appColor = appColor;
        return this;
    }

    public BaseConfig setAppLogo(int appLogo) {
        this.appLogo = appLogo;
        return this;
    }

    public BaseConfig setFailPicture(int failPicture) {
        this.failPicture = failPicture;
        return this;
    }

    public BaseConfig setCode(int code) {
        this.code = code;
        return this;
    }

    public BaseConfig setHttpCode(String httpCode) {
        this.httpCode = httpCode;
        return this;
    }

    public BaseConfig setHttpMessage(String httpMessage) {
        this.httpMessage = httpMessage;
        return this;
    }

    public BaseConfig setHttpResult(String httpResult) {
        this.httpResult = httpResult;
        return this;
    }
}
