/*
 * Stand-in for the platform's script deploy service, which the host registers for ".ksc" files.
 * Not part of the library's jar: it keeps the interface's own deploy.
 */
package kd.bos.kingscript.deploy;

import kd.bos.service.metadata.IMetadataDeployService;

public class KingScriptDeployServiceImpl implements IMetadataDeployService {
}
