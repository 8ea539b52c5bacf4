/*
 * Picks a metadata deploy service from a file name's extension and creates it from a class name. A
 * static map, filled once when the class loads, ties each suffix (with its dot) to an
 * implementation class name. Both public methods get the suffix through getSuffix and look it up
 * in that map. A blank or extensionless name gives false or null, while getService throws for a
 * suffix that has no entry.
 */
package kd.bos.service;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.instance.Instance;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.metadata.IMetadataDeployService;

public class DeployServiceFactory {

    private static Log log = LogFactory.getLog("DeployServiceFactory");

    /**
     * Keys keep their leading dot and must match exactly, since HashMap lookups are
     * case-sensitive, so ".KSC" finds nothing.
     */
    private static Map<String, String> serviceMap = new HashMap<String, String>();

    static {
        serviceMap.put(".ksc", "kd.bos.kingscript.deploy.KingScriptDeployServiceImpl");
    }

    public static boolean isExistService(String fileName) {
        String suffix = getSuffix(fileName);
        if (suffix == null) {
            log.info(String.format("%s fileName inValid", fileName));
            return false;
        }
        String className = serviceMap.get(suffix);
        if (className == null) {
            return false;
        } else {
            return true;
        }
    }

    public static IMetadataDeployService getService(String fileName) {
        String suffix = getSuffix(fileName);
        if (suffix == null) {
            log.info(String.format("%s fileName inValid", fileName));
            return null;
        }
        String className = serviceMap.get(suffix);
        if (className == null) {
            // 如果找不到服务实现，抛出异常
            String appName = Instance.getAppName();
            // The message names the missing suffix and the current application from
            // Instance.getAppName().
            throw new RuntimeException(String.format(ResManager.loadKDString("%1$s对应的服务实现在%2$s未找到", "ServiceFactory_0", "bos-core-api"),
                    suffix, appName));
        } else {
            // The instance is built from the mapped class name by TypesContainer and cast to the
            // deploy interface.
            return (IMetadataDeployService) TypesContainer.createInstance(className);
        }
    }

    private static String getSuffix(String fileName) {
        if (StringUtils.isBlank(fileName)) {
            return null;
        }
        // lastIndexOf takes the final extension, so "a.b.ksc" gives ".ksc". A name ending in "."
        // gives "." alone, which has no map entry.
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index);
        } else {
            return null;
        }
    }


}
