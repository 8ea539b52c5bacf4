package kd.bos.inte.api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.inte.api.address.AddressCommitResult;
import kd.bos.inte.api.address.AddressConfigInfo;
import kd.sdk.annotation.SdkPublic;

/**
 * 国际化服务接口<br>
 *
 */
@SdkPublic
public interface IInteService {

	/**
	 * 获取系统默认时区
	 *
	 * @return
	 */
	DynamicObject getSysTimezone();

	/**
	 * 获取用户时区
	 *
	 * @param userId
	 * @return
	 */
	DynamicObject getUserTimezone(Long userId);

	/**
	 * 获取组织默认时区
	 *
	 * @param orgId
	 * @return
	 */
	DynamicObject getOrgTimezone(Long orgId);

	/**
	 * 获取业务单元时区
	 *
	 * @param orgId
	 * @return
	 */
	DynamicObject getBizOrgTimezone(Long orgId);

	/**
	 * 根据用户获取格式化配置
	 * 
	 * @return
	 */
	Map<String, Object> getUserFormat(Long UserID);

	/**
	 * 根据用户获取表单格式化配置
	 * 
	 * @param UserID
	 * @return
	 */
	Map<String, Object> getUserFormFormat(Long UserID);

	/**
	 * 保存用户时区
	 *
	 * @param userId
	 * @param timezone
	 */
	void saveUserTimezone(Long userId, DynamicObject timezone);

	/**
	 * 保存组织时区
	 *
	 * @param orgId
	 * @param timezone
	 */
	void saveOrgTimezone(Long orgId, DynamicObject timezone);

	/**
	 * 批量保存组织默认时区
	 *
	 * @param orgTimeZoneMap
	 */
	default void saveOrgTimezone(Map<Long, DynamicObject> orgTimeZoneMap){
	}

	/**
	 * 根据租户获取日期格式
	 *
	 * @param accountId
	 * @return
	 */
	String getDateFormat(Long accountId);

	/**
	 * 根据租户获取日期和时间的格式
	 *
	 * @param accountId
	 * @return
	 */
	Map<String, String> getTimeFormat(Long accountId);

	/**
	 * 根据租户获取数字格式
	 *
	 * @param accountId
	 * @return
	 */
	Map<String, String> getNumberFormat(Long accountId, int goalId);

	/**
	 * 根据租户获取金额格式
	 *
	 * @param accountId
	 * @return
	 */
	Map<String, String> getCurrencyFormat(Long accountId);

	/**
	 * 根据用户获取格式配置，默认返回空
	 *
	 * @param userID
	 * @return Map<String, Object>
	 */
	default Map<String, Object> getFormat(Long userID) {
		// Default has no format source and returns null; callers must handle null.
		return null;
	}

	/**
	 * 保存对应登录客户端时区
	 * 
	 * @param userID
	 * @param timezone
	 * @param clientType
	 */
	default void saveUserTimezone(Long userID, DynamicObject timezone, String clientType) {

	}

	/**
	 *获取用户对应登录客户端时区
	 *
	 * @param userID
	 * @return
	 */
	default DynamicObject getUserTimezone(Long userID, String clientType) {
		return null;
	}

	/**
	 * 获取启用的语言列表
	 */
	default List<EnabledLang> getEnabledLang() {
		// Default offers only Simplified Chinese, marked as the default language.
		List<EnabledLang> enabledLangList = new ArrayList<>(3);
		EnabledLang defaultEnabledLang = new EnabledLang();
		defaultEnabledLang.setNumber("zh_CN");
		defaultEnabledLang.setName(ResManager.loadKDString("简体中文", "IInteService_0", "bos-core-api"));
		defaultEnabledLang.setLangCode("CN");
		defaultEnabledLang.setIsDefault(Boolean.TRUE);
		enabledLangList.add(defaultEnabledLang);
		return enabledLangList;
	}

	/**
	 * 获取多语言启用的语言列表
	 */
	default List<EnabledLang> getMultiLangEnabledLang() {
		List<EnabledLang> enabledLangList = new ArrayList<>(3);
		EnabledLang defaultEnabledLang = new EnabledLang();
		defaultEnabledLang.setNumber("zh_CN");
		defaultEnabledLang.setName(ResManager.loadKDString("简体中文", "IInteService_0", "bos-core-api"));
		defaultEnabledLang.setLangCode("CN");
		defaultEnabledLang.setIsDefault(Boolean.TRUE);
		enabledLangList.add(defaultEnabledLang);
		return enabledLangList;
	}

	/**
	 * 获取某个用户的登录语言
	 */
	default EnabledLang getUserLang(Long userID) {
		EnabledLang defaultLang = new EnabledLang();
		defaultLang.setNumber("zh_CN");
		defaultLang.setName(ResManager.loadKDString("简体中文", "IInteService_0", "bos-core-api"));
		defaultLang.setLangCode("CN");
		// Fixed id is returned for the fallback language; setIsDefault is not called here, unlike
		// the list methods.
		defaultLang.setId("328738425610159104");
		return defaultLang;
	}

	/**
	 * 数值单位转换，默认不支持
	 * 
	 * @param bd
	 * @param convertUnit 目标单位
	 * @param roundingInfo 精度信息
	 * @return .
	 */
	default String unitConvert(String bd, Unit convertUnit, RoundingInfo roundingInfo) {
		// Null means conversion is unsupported by this default.
		return null;
	}

	/**
	 * 数值单位转换，默认不支持
	 * 
	 * @param bd
	 * @param convertUnit 目标单位
	 * @param roundingInfo 精度信息
	 * @return .
	 */
	default String unitConvert(BigDecimal bd, Unit convertUnit, RoundingInfo roundingInfo) {
		return null;
	}

    /**
     * 打印功能上获取语言包
     * @param type 打印模板所支持的语言包类型
     * @return
     */
    default List<EnabledLang> getLocalLangForPrint(String type) {
	    // Default print language is a single non-default "Local Reporting" entry; type is ignored.
        List<EnabledLang> enabledLangList = new ArrayList<>(3);
        EnabledLang defaultEnabledLang = new EnabledLang();
        defaultEnabledLang.setNumber("LR");
        defaultEnabledLang.setName("Local Reporting");
        defaultEnabledLang.setLangCode("LR");
        defaultEnabledLang.setIsDefault(Boolean.FALSE);
        enabledLangList.add(defaultEnabledLang);
        return enabledLangList;
    }

	/**
	 * 提交地址信息。
	 * 
	 * @param addressInfo 地址信息
	 * @return 地址信息的提交结果。
	 */
	default AddressCommitResult commitAddressInfo(Map<String, Object> addressInfo) {
		// Default returns an empty result object rather than null.
		return new AddressCommitResult();
	}

	/**
	 * 提交地址配置。
	 * 
	 * @param addressConfigInfo 地址配置信息
	 * @return 地址配置的提交结果。
	 */
	default AddressCommitResult commitAddressConfig(AddressConfigInfo addressConfigInfo) {
		return new AddressCommitResult();
	}

	/**
	 *
	 * 传入日期date,获取interval个到期日期，返回到期日期，到自然日的时间间隔，格式化后到期日期
	 *
	 * @param workingPlanId
	 *                    工作日历ID
	 * @param date
	 *                    传入日期
	 * @param interval
	 *                    时间间隔
	 * @param intervalType
	 *                    时间间隔单位(天、小时、分钟、秒)
	 * @param outputIntervalType
	 *                    返回类型(日、时、分、秒)
	 *
	 * @return Map<String, Object>
	 */
	default Map<String, Object> calculateDateByInterval(Long workingPlanId, Date date, Integer interval, Integer intervalType,
			Integer outputIntervalType) {
		// Null means the working-calendar calculation is not supported here.
		return null;

	}

	/**
	 *
	 * 根据日期之间的时间段获取时间间隔
	 *
	 * @param workingPlanId
	 *             工作日历ID
	 * @param startDate
	 *             开始时间
	 * @param endDate
	 *             结束时间
	 *
	 * @return Map<String, Object>
	 */
	default Map<String, Object> calculateDateByStartAndEndDate(Long workingPlanId, Date startDate, Date endDate) {
		return null;
	}

	/**
	 *
	 * 根据国家ID，获取该国家的时间、数字、货币配置
	 *
	 * @param countryId
	 *             国家ID
	 *
	 * @return Map<String, DynamicObject>
	 */
	default Map<String, DynamicObject> getCountryConfiguration(Long countryId) {
		return null;
	}

	/**
	 * 根据国家Id根据证件号码验证规则，验证证件号码有效性。
	 * @param countryId
	 *             国家Id
	 * @param identityNo
	 *             需要验证的证件号码
	 *
	 * @return Map<String, Object>
	 */
	default Map<String, Object> validIdentityCardNo(Long countryId, String identityNo) {
		return null;
	}

	/**
	 * 获取用户信息<br>
	 *
	 * @param userID
	 * @return
	 */
	default Map<String, Object> getUserInfo(Long userID) {
		return null;
	}

	/**
	 * 更新用户时区
	 * @param userId
	 * @param timeZoneNum
	 * @return
	 */
	default Map<String, Object> updateUserTimeZone(Long userId, String timeZoneNum) {
		return null;
	}

	/**
	 * 获取启用的语言列表
	 */
	default List<EnabledLang> getRebuildMetaLang() {
		// Same single-language fallback as getEnabledLang.
		List<EnabledLang> enabledLangList = new ArrayList<>(3);
		EnabledLang defaultEnabledLang = new EnabledLang();
		defaultEnabledLang.setNumber("zh_CN");
		defaultEnabledLang.setName(ResManager.loadKDString("简体中文", "IInteService_0", "bos-core-api"));
		defaultEnabledLang.setLangCode("CN");
		defaultEnabledLang.setIsDefault(Boolean.TRUE);
		enabledLangList.add(defaultEnabledLang);
		return enabledLangList;
	}
}
