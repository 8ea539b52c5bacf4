/*
 * Resolves a service name to an implementation object in two steps: a static registry maps each
 * name to a fully qualified class name, and TypesContainer turns that class name into the object
 * that is returned. The static initializer fills the registry once when the class loads, and
 * putService can add to it at runtime. The Class-based lookup builds the name from the interface's
 * simple name. It first checks a per-thread map of ready-made objects and uses the registry only
 * when that map is absent or lacks the name. Unregistered names fail with a localized
 * RuntimeException instead of returning null.
 */
package kd.bos.service;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.instance.Instance;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sdk.annotation.SdkPublic;

/**
 * 服务获取工厂类
 * 
 */
@SdkPublic
public class ServiceFactory {

	/**
	 * Registry shared by every thread, mapping each service name to a fully qualified
	 * implementation class name. It holds only strings, so a lookup works from class names alone
	 * until it reaches TypesContainer. Names are case-sensitive, so "importService" and
	 * "ImportService" are different keys.
	 */
	private static Map<String, String> serviceMap = new HashMap<>();
	private static Log log = LogFactory.getLog("ServiceFactory");
	/**
	 * Per-thread map from a simple interface name to a service object that already exists. When
	 * the current thread has such a map and it contains the requested key, getService(Class)
	 * returns that object and does not consult serviceMap or TypesContainer. Each thread sees only
	 * its own map.
	 */
	private static final ThreadLocal<Map<String, Object>> serviceInstanceMap = new ThreadLocal<>();

	static {

		// Runs once during class initialization, before any getService call can execute, so every
		// lookup sees these entries. Each key has to equal the simple name of the interface that
		// callers pass to getService(Class), because the Class overload builds its key that way.
		serviceMap.put("DesignMetadataService",
				"kd.bos.service.metadata.design.DesignMetadataServiceImpl");
		serviceMap.put("DebugMetadataService",
				"kd.bos.service.metadata.DebugMetadataServiceImpl");
		serviceMap.put("MetaTemplateService",
				"kd.bos.mservice.metatemplate.MetaTemplateServiceImpl");
		serviceMap.put("MetadataService", "kd.bos.service.metadata.MetadataServiceImpl");
		serviceMap.put("FormService", "kd.bos.mservice.form.FormServiceImpl");
		serviceMap.put("CardService", "kd.bos.service.card.CardServiceImpl");
		serviceMap.put("NotificationFormService",
				"kd.bos.mservice.notification.NotificationFormServiceImpl");

		serviceMap.put("SchTaskFormService",
				"kd.bos.mservice.task.SchTaskFormServiceImpl");

		// Several names share one implementation class, as FormService and FormConfigService do
		// here. Both lookups pass the same class name to TypesContainer.
		serviceMap.put("FormConfigService", "kd.bos.mservice.form.FormServiceImpl");
		// 此处OperationService应该不再被用于开发人员代码调用
		serviceMap.put("OperationService", "kd.bos.service.operation.OperationServiceImpl");
		serviceMap.put("OperationWebApi", "kd.bos.mservice.form.OperationWebApiImpl");

		serviceMap.put("DeployService", "kd.bos.service.upgrade.DeployServiceImpl");
		serviceMap.put("MQDeployService", "kd.bos.service.upgrade.MQDeployServiceImpl");
		serviceMap.put("UnitTestService",
				"kd.bos.mservice.form.unittest.UnitTestServiceImpl");
		serviceMap.put("DevPortalService",
				"kd.bos.devportal.service.DevPortalServiceImpl");
		serviceMap.put("QueryService", "kd.bos.mservice.query.QueryServiceImpl");
		serviceMap.put("PrintService", "kd.bos.mservice.print.PrintServiceImp");
		serviceMap.put("PermissionService", "kd.bos.permission.service.PermissionServiceImpl");
		serviceMap.put("INoCodePermissionService",
				"kd.bos.permission.nocode.service.NoCodePermissionServiceImpl");
		serviceMap.put("ICorePermissionService",
				"kd.bos.permission.service.PermissionServiceImpl");
		serviceMap.put("IUserService", "kd.bos.permission.service.UserServiceImpl");
		serviceMap.put("PatchService", "kd.bos.service.upgrade.PatchServiceImpl");
		serviceMap.put("IOrgService", "kd.bos.org.service.OrgService");
		serviceMap.put("ICodeRuleService", "kd.bos.coderule.service.CodeRuleServiceImp");
		serviceMap.put("ICoreCodeRuleService",
				"kd.bos.coderule.service.CodeRuleServiceImp");

		serviceMap.put("BizAppService", "kd.bos.devportal.service.BizAppServiceImpl");
		serviceMap.put("BizUnitService", "kd.bos.devportal.service.BizUnitServiceImpl");
		serviceMap.put("IWorkflowService",
				"kd.bos.workflow.service.impl.WorkflowServiceImpl");
		serviceMap.put("IEventService", "kd.bos.workflow.service.impl.WorkflowServiceImpl");
		serviceMap.put("BizScriptService",
				"kd.bos.devportal.service.BizScriptServiceImpl");
		serviceMap.put("BizCloudService",
				"kd.bos.devportal.service.BizCloudServiceImpl");
		serviceMap.put("IMessageService",
				"kd.bos.message.service.MessageServiceImpl");
		serviceMap.put("SchemeService", "kd.bos.smc.service.SchemeServiceImpl");
		serviceMap.put("ConvertService", "kd.bos.service.botp.ConvertServiceImpl");
		serviceMap.put("BFTrackerService",
				"kd.bos.service.botp.BFTrackerServiceImpl");
		serviceMap.put("ICtConvertService",
				"kd.bos.service.ctbotp.convert.CtConvertServiceImpl");
		serviceMap.put("ICtSaveService",
				"kd.bos.service.ctbotp.save.CtSaveServiceImpl");
		serviceMap.put("ICtSyncService",
				"kd.bos.service.ctbotp.sync.CtSyncServiceImpl");
		 serviceMap.put("ReportService", "kd.bos.mservice.report.ReportServiceImpl");
		serviceMap.put("JobDispatcher",
				"kd.bos.schedule.serviceImpl.JobDispatcherImpl");
		serviceMap.put("ScheduleManager",
				"kd.bos.schedule.serviceImpl.ScheduleManagerImpl");
		serviceMap.put("ServerManager",
				"kd.bos.schedule.serviceImpl.ServerManagerImpl");

		serviceMap.put("IScheduleDeployService",
				"kd.bos.schedule.service.ScheduleDeployServiceImpl");
		serviceMap.put("ManageService", "kd.bos.smc.service.ManageServiceImpl");
		// HashMap.put replaces the value of an existing key, so a name that is registered more
		// than once keeps the value of its last put. Here the value is the same as the earlier
		// entry, so the mapping does not change.
		serviceMap.put("OperationWebApi", "kd.bos.mservice.form.OperationWebApiImpl");
		serviceMap.put("DebugService", "kd.bos.mservice.serverscript.debug.DebugServiceImpl");
		serviceMap.put("ImageService", "kd.bos.imageplatform.service.ImageServiceImpl");
		serviceMap.put("ILogService", "kd.bos.log.service.LogServiceImpl");

		serviceMap.put("IBizModifyDirtyManager",
				"kd.bos.mservice.bizlog.BizModifyDirtyManager");
		serviceMap.put("IBizModifyQueryService",
				"kd.bos.mservice.bizlog.BizModifyQueryService");
		serviceMap.put("IInteService", "kd.bos.inte.service.InteServiceImpl");

		serviceMap.put("ILicenseService", "kd.bos.license.service.LicenseServiceImpl");
		serviceMap.put("ICoreLicenseService", "kd.bos.license.service.LicenseServiceImpl");
		serviceMap.put("ILicenseGrayService", "kd.bos.license.service.LicenseGrayServiceImpl");
		serviceMap.put("IMessageCenterService", "kd.bos.workflow.message.service.impl.MessageCenterServiceImpl");
		serviceMap.put("DataMutexService", "kd.bos.mutex.impl.DataMutexImpl");
		
		serviceMap.put("HealthValidateService", 
				"kd.bos.mservice.healthvalidate.HealthValidateServiceImpl");
		serviceMap.put("QingService", "kd.bos.mservice.qing.QingServiceImpl");
		serviceMap.put("QingServerRequestDispatcher", "kd.bos.mservice.qing.QingServerRequestDispatcherImpl");

		serviceMap.put("QingLicenseService", "kd.bos.mservice.qing.QingLicenseServiceImpl");
		serviceMap.put("ApiService", "kd.bos.service.webapi.ApiServiceImpl");
		
		serviceMap.put("SystemParamService", "kd.bos.mservice.sysparam.SystemParamServiceImpl");

		serviceMap.put("EarlyWarnService", "kd.bos.service.earlywarn.EarlyWarnServiceImpl");
		serviceMap.put("WarnScheduleFormService", "kd.bos.mservice.earlywarn.WarnScheduleFormServiceImpl");

		serviceMap.put("RunModeService", "kd.bos.mservice.runmode.RunModeServiceImpl");
		serviceMap.put("IAttachmentService", "kd.bos.service.attachment.AttachmentServiceImpl");
		serviceMap.put("IAttachmentOperateService", "kd.bos.service.attachment.AttachmentOperateServiceImpl");
		serviceMap.put("IImageOperateService", "kd.bos.service.image.ImageOperateServiceImpl");
		serviceMap.put("IImageService", "kd.bos.service.image.ImageServiceImpl");
		serviceMap.put("AdminOrgFreezeChecker", "kd.bos.org.service.AdminOrgFreezeChecker");
		serviceMap.put("BDCtrlStrategeDutyChecker", "kd.bos.org.service.BDCtrlStrategeDutyChecker");
		serviceMap.put("OrgRelationDutyChecker", "kd.bos.org.service.OrgRelationDutyChecker");
		serviceMap.put("AsyncOpBizRuleActionService",
				"kd.bos.service.operation.bizrule.asyncbizrule.AsyncOpBizRuleActionServiceImpl");

		serviceMap.put("MetadataLogService", "kd.bos.service.metadata.log.MetadataLogServiceImpl");
		serviceMap.put("ProductSettingService", "kd.bos.productmodel.ProductSettingServiceImpl");
		serviceMap.put("ICoreProductSettingService", "kd.bos.productmodel.ProductSettingServiceImpl");
		serviceMap.put("ScriptUpgradeService",
				"kd.bos.service.upgrade.ScriptUpgradeServiceImpl");
		serviceMap.put("ApiSwaggerService", "kd.bos.service.webapi.ApiSwaggerServiceImpl");
		serviceMap.put("IAttachmentManagerService", "kd.bos.service.attachment.AttachmentManagerService");
		serviceMap.put("IBaseMessageService", "kd.bos.message.service.BaseMessageServiceImpl");

		serviceMap.put("JarDeployService", "kd.bos.service.upgrade.JarDeployServiceImpl");
		serviceMap.put("IBaseDataService", "kd.bos.basedata.service.BaseDataServiceImpl");
		serviceMap.put("IAssistantDataService", "kd.bos.basedata.service.AssistantDataServiceImpl");
		serviceMap.put("AisEntityService", "kd.bos.ais.mservice.AisEntityServiceImpl");
		serviceMap.put("GetPromptWordService", "kd.bos.inte.service.helper.GetPromptWordService");
		serviceMap.put("ApplyPromptWordService", "kd.bos.inte.service.helper.ApplyPromptWordService");
		serviceMap.put("importService", "kd.bos.form.plugin.impt.ImportService");

		serviceMap.put("BosPrintBusinessService",
				"kd.bos.print.business.service.BosPrintBusinessServiceImpl");
		serviceMap.put("BosPrintService", "kd.bos.print.service.BosPrintServiceImpl");
		serviceMap.put("IPrintService", "kd.bos.mservice.print.PrintServiceImp");

		serviceMap.put("IExportService", "kd.bos.mservice.svc.expt.ExportServiceImpl");
		serviceMap.put("IEarlyWarnProxy", "kd.bos.mservice.svc.earlywarn.EarlyWarnProxyImpl");
		serviceMap.put("IWaterMarkProxy", "kd.bos.mservice.svc.watermark.WaterMarkProxyImpl");
		serviceMap.put("IAttachmentModelProxy", "kd.bos.mservice.svc.attach.AttachmentModelProxyImpl");
		serviceMap.put("IAttachmentFieldModelProxy",  "kd.bos.mservice.svc.attach.AttachmentFieldModelProxyImpl");
		serviceMap.put("IAttachmentMetaProxy", "kd.bos.mservice.svc.attach.AttachmentMetaProxyImpl");
		serviceMap.put("IPictureMetaProxy", "kd.bos.mservice.svc.picture.PictureMetaProxyImpl");

		serviceMap.put("IAddressService", "kd.bos.i18n.mservice.impl.AddressServiceImpl");
		serviceMap.put("ICalendarService", "kd.bos.i18n.mservice.impl.CalendarServiceImpl");
		serviceMap.put("IIdentityService", "kd.bos.i18n.mservice.impl.IdentityServiceImpl");
		serviceMap.put("IExchangeRateService", "kd.bos.i18n.mservice.impl.ExchangeRateServiceImpl");
		serviceMap.put("ITaxNumberService", "kd.bos.i18n.mservice.impl.TaxNumberServiceImpl");
		serviceMap.put("GetPromptService", "kd.bos.inte.service.helper.GetPromptServiceImpl");
		serviceMap.put("PortalService", "kd.bos.mservice.portal.PortalServiceImpl");
		serviceMap.put("PluginFormService", "kd.bos.mservice.plugin.PluginFormServiceImpl");
		serviceMap.put("IWorkingPlanService", "kd.bos.i18n.mservice.impl.WorkingPlanServiceImpl");

		serviceMap.put("DMDeployService", "kd.bos.service.domaindefine.DMDeployServiceImpl");
		serviceMap.put("BaseDataControllerService",
				"kd.bos.mservice.basedata.BaseDataControllerServiceImpl");
		serviceMap.put("RuntimeMetadataShareService", "kd.bos.service.sharemeta.RuntimeMetadataShareServiceImpl");
		serviceMap.put("IAdminDivisionService","kd.bos.i18n.mservice.impl.AdminDivisionServiceImpl");
		serviceMap.put("TelephoneService","kd.bos.i18n.mservice.impl.TelephoneServiceImpl");
		serviceMap.put("IDevService", "kd.bos.devportal.service.DevServiceImpl");
		serviceMap.put("RuntimeFlexMetaService", "kd.bos.service.metadata.RuntimeFlexMetaServiceImpl");
		serviceMap.put("IAmountConvertService", "kd.bos.i18n.mservice.impl.AmountConvertServiceImpl");
		//公共脱敏服务
		serviceMap.put("IPrivacyEnableQueryService", "kd.bos.privacy.service.PrivacyEnableQueryService");

		// 实体脱敏权限方案
		serviceMap.put("EncryptSchemeService", "kd.bos.permission.service.scheme.DefEncryptSchemeServiceImpl");

		serviceMap.put("IISVService", "kd.bos.isv.ISVService");
		serviceMap.put("IExtLoginConfigService", "kd.bos.portal.service.ExtLoginConfigService");

		serviceMap.put("NoCodeMetadataService", "kd.bos.service.metadata.NoCodeMetadataServiceImpl");
		serviceMap.put("NoCodeRuntimeService", "kd.bos.service.nocode.NoCodeRuntimeServiceImpl");
		serviceMap.put("INoCodeWorkflowService", "kd.bos.workflow.service.impl.NoCodeWorkflowServiceImpl");
		serviceMap.put("ListService", "kd.bos.mservice.list.ListServiceImpl");
		// This key is a fully qualified name, but getService(Class) looks up only simple names. It
		// therefore matches only when getService(String) is called with exactly this string.
		serviceMap.put("kd.bos.mservice.list.ListColumnCompareService",
				"kd.bos.mvc.list.service.ListColumnCompareServiceImpl");
		serviceMap.put("IFlowService", "kd.bos.service.kingflow.KFlowEmptyImpl");
		serviceMap.put("IFlowDesignService", "kd.bos.service.kingflow.KFlowDesignEmptyImpl");
		serviceMap.put("IGPTService", "kd.bos.form.gpt.GPTServiceImpl");
		serviceMap.put("KsCallBackService", "kd.bos.devportal.service.KsCallBackServiceImpl");
		serviceMap.put("IGPTScriptService", "kd.bos.devportal.script.npm.gpt.GPTScriptServiceImpl");
		serviceMap.put("QACallBackService", "kd.bos.gptas.qa.service.QACallBackServiceImpl");
		serviceMap.put("IHotTipsService", "kd.bos.service.tips.HotTipsServiceImpl");
		
		serviceMap.put("InitailVersionService", "kd.bos.portal.service.InitailVersionServiceImpl");

		serviceMap.put("ILoginUserService", "kd.bos.login.service.impl.LoginUserServiceImpl");

		serviceMap.put("INewPortalService", "kd.bos.portal.service.impl.NewPortalSettingServiceImpl");
		// 电子手签服务
		serviceMap.put("IHandWrittenSignService", "kd.bos.portal.service.impl.HandWrittenSignServiceImpl");


		serviceMap.put("ReportExportServiceImpl", "kd.bos.mvc.report.export.ReportExportServiceImpl");
		// 跨云降级-客户端服务
		serviceMap.put("IMCUploadFileService", "kd.bos.portal.service.impl.MCUploadFileServiceImpl");
		// ai
		serviceMap.put("EmbeddingService", "kd.bos.gptas.embedding.EmbeddingServiceImpl");
		// 跨云引用引入机制
		serviceMap.put("ICtsyBaseService", "kd.bos.base.ctsy.service.CtsyBaseServiceImpl");
		serviceMap.put("ICtsyApiDispatchService", "kd.bos.service.ctsy.CtsyApiDispatchServiceImpl");
		serviceMap.put("ICtsyMetadataService", "kd.bos.service.metadata.CtsyMetadataServiceImpl");
		serviceMap.put("DynamicPluginService", "kd.bos.service.dynplugin.DynamicPluginServiceImpl");

		// 门户链接单点登陆
		serviceMap.put("IOnlineSessionService", "kd.bos.smc.user.service.impl.OnlineSessionServiceImpl");
		// 登陆业务云的社区用户
		serviceMap.put("CloudCommunityService", "kd.bos.login.service.Impl.CommunityuserServiceImpl");

		// 脚本中心
		serviceMap.put("ScriptLibService", "kd.sdk.bos.service.ScriptLibServiceImpl");
		serviceMap.put("ScriptService", "kd.bos.kingscript.openapi.development.ScriptService");

		// AI
		serviceMap.put("ChatCallback", "kd.bos.gptas.agent.llm.callback.ChatCallbackProxy");
		serviceMap.put("KDAILLMCallback", "kd.bos.gptas.adapter.llm.kdai.callback.KDAILLMCallbackProxy");
		serviceMap.put("DevAssistantService", "kd.bos.gptas.qa.assistant.DevAssistantServiceImpl");
		serviceMap.put("RetrievalService", "kd.bos.gptas.kmbase.service.RetrievalServiceImpl");

	}

	/**
	 * 获取服务实现，按类的简单名查找，先查当前线程中已注册的实例。
	 * 声明的class一般是具体服务实现类的接口。
	 *
	 * @param <T> 服务类型
	 * @param clazz 服务接口
	 * @return 服务实现
	 */
	public static <T> T getService(Class<T> clazz) {
		// getSimpleName drops the package, so IInteService.class yields "IInteService", which the
		// registry resolves to kd.bos.inte.service.InteServiceImpl. Two interfaces with the same
		// simple name in different packages therefore share one entry.
		String key = clazz.getSimpleName();
		// serviceInstanceMap.get() returns null when the current thread has no map, and the null
		// check keeps containsKey from being called on it.
		if (serviceInstanceMap.get() != null && serviceInstanceMap.get().containsKey(key)) {
			// The cast is unchecked, so an object of the wrong type in the thread map shows up as
			// a ClassCastException where the caller assigns the result, not here.
			return (T) serviceInstanceMap.get().get(key);
		} else {
			// Falls through to the name-based overload, so a name that is not registered raises
			// that method's RuntimeException rather than returning null.
			return (T) getService(key);
		}
	}

	/**
	 * 往工厂里注入服务
	 * 
	 * @param serviceName 服务名
	 * @param serviceImpl 实现类全名
	 */
	public static void putService(String serviceName, String serviceImpl) {
		// Adds a new name or replaces the class name of an existing one, including entries from
		// the static initializer. Only lookups made after this call see the new value.
		serviceMap.put(serviceName, serviceImpl);
	}

	/**
	 * 按服务名获取服务实现，未注册时抛出异常
	 * 
	 * @param serviceName 服务名
	 * @return 服务实现的单例
	 */
	public static Object getService(String serviceName) {
		// HashMap.get accepts a null serviceName. With no null key registered, it returns null,
		// which leads to the exception below.
		String className = serviceMap.get(serviceName);
		if (className == null) {
			// The message names both the missing service and the application where the lookup
			// happened. Its text comes from resource key ServiceFactory_0, with the service name
			// as %1$s and the app name as %2$s.
			String appName = Instance.getAppName();
			throw new RuntimeException(String.format(
					ResManager.loadKDString("%1$s对应的服务实现在%2$s未找到", "ServiceFactory_0", "bos-core-api"), serviceName,
					appName));
		}
		// Creating and caching the instance are left to TypesContainer, keyed by class name. This
		// factory holds no instances of its own.
		return TypesContainer.getOrRegisterSingletonInstance(className);
	}

}
