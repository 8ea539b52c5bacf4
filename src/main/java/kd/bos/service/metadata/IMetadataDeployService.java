/*
 * Declares metadata file deployment; the default deploy ignores its files and returns a successful
 * MetadataDeployResult.
 */
package kd.bos.service.metadata;

import java.util.List;

/**
 * 元数据部署服务
 */
public interface IMetadataDeployService {

    /**
     * 部署文件
     */
    default MetadataDeployResult deploy(List<MetadataDeployFile> files) {
        return new MetadataDeployResult();
    }

}
