package kd.bos.kingscript.api;

/**
 * The single method returns the package name of the library it imported.
 */
public interface ScriptLibService {

    /**
     * 导入云空间内的库文件, 返回导入的包名
     *
     * @return 导入完成的包名
     */
    String uploadLib();

}
