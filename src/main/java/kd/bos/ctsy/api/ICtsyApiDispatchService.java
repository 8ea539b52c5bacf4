/*
 * Declares the calls that reach a dispatch service over HTTP. Most operations come in two
 * addressing forms: by organization id, or by an explicit prefix and app id pair. post and get
 * return the response as text. getUrl returns the root address for either form. The invokeWebApi
 * variants return an untyped result for a web API path.
 */
package kd.bos.ctsy.api;

import java.util.Map;

/**
 * 走调度服务常用的一个get、post方法封装
 * 兼容多个api网关（地址）的配置分别设置各不同api网关（地址）下的请求调用
 * 多个api网关的不同地址的情况
 */
public interface ICtsyApiDispatchService {
	
	/**
	 * post相关
	 * @param apiName 示例:apiName=https://api.gateway.example/api/server/ddd/test
	 * 				 apiName可以是具体的api地址，或者是分类api地址，都是支持的
	 * 				 注：如果传入具体地址，且地址包含完整的域名、端口等，其中apiName=http://127.0.0.1:8080/servlet/waiterService则会尝试直接调用该地址
	 * @param body
	 * @return
	 */
	public String post(Long orgId,String apiName,String body);
	/**
	 * Addresses the target by prefix and app id instead of by organization id.
	 */
	public String post(String prefix, String appId, String apiName,String body);
	/**
	 * Overload that also takes a retry count and a read timeout in milliseconds; this interface
	 * sets no range or default for either.
	 */
	public String post(String prefix, String appId, String apiName,String body,int retryTime, int readTimeoutMs);
	
	/**
	 * get相关
	 * 自定义的或者绑定组织的,分或者不分
	 * 注：如果传入具体地址，且地址包含完整的域名、端口等，其中apiName=http://127.0.0.1:8080/servlet/waiterService则会尝试直接调用该地址
	 * @return
	 */
	public String get(Long orgId,String apiName, Map<String,Object> param);
	/**
	 * The query parameters go in a map keyed by name, addressed by prefix and app id.
	 */
	public String get(String prefix, String appId, String apiName, Map<String,Object> param);
	/**
	 * Overload adding a retry count and a read timeout in milliseconds, as for post.
	 */
	public String get(String prefix, String appId, String apiName, Map<String,Object> param, int retryTime, int readTimeoutMs);
	
	
	/**
	 * 自定义的或者绑定组织的,分或者不分
	 * 获取调度服务api根地址
	 * @param prefix
	 * @param appId
	 * @return
	 */
	public String getUrl(String prefix, String appId);
	/**
	 * Resolves the root address from an organization id rather than a prefix and app id pair.
	 */
	public String getUrl(Long orgId);
	
	
	/**
	 * 自定义的或者绑定组织的,分或者不分
	 * 调用调度服务的WebApi接口
	 * @param prefix
	 * @param appId
	 * @return
	 */
	public Object invokeWebApi(String prefix, String appId, String webApiPath, Map<String,Object> params);
	
	/**
	 * Overload that adds separate maps for URL parameters and for options, beside the body params
	 * map.
	 */
	public Object invokeWebApi(String prefix, String appId, String webApiPath, Map<String,Object> params, Map<String,Object> urlParams, Map<String,Object> options);
	/**
	 * Addresses the web API by organization id instead of by prefix and app id.
	 */
	public Object invokeWebApiByOrgId(Long orgId, String webApiPath, Map<String,Object> params);
	
	/**
	 * Organization-id form of the overload that also takes URL parameters and options.
	 */
	public Object invokeWebApiByOrgId(Long orgId, String webApiPath, Map<String,Object> params, Map<String,Object> urlParams, Map<String,Object> options);

}
