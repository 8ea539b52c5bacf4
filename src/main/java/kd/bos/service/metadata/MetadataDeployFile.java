package kd.bos.service.metadata;

/**
 * 待部署的元数据文件
 */
public class MetadataDeployFile {
}
