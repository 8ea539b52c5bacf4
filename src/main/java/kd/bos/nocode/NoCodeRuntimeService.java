package kd.bos.nocode;

import java.util.HashSet;
import java.util.Set;

import kd.bos.exception.KDException;
import kd.bos.nocode.express.NoCodeExpCtx;
import kd.bos.orm.query.QFilter;

/**
 * 低代码运行时服务
 */
public interface NoCodeRuntimeService {
	
	/**
	 * 判断是否是低代码的单据列表。
	 * 
	 * @param formId
	 *            表单的标识
	 * @return 是否是低代码的单据
	 */
	default boolean isNoCodeBill(String formId) {
		// By default no form counts as a no-code bill.
		return false;
	}

	/**
	 * 获取表达式的值
	 * 
	 * @param ctx
	 * @return
	 * @throws KDException
	 */
	boolean getConditionExpressionValue(NoCodeExpCtx ctx) throws KDException;

	/**
	 * 获取表达式的值 在出现异常时抛出异常
	 * 
	 * @param ctx
	 * @return
	 * @throws KDException
	 */
	Object getExpressionValue(NoCodeExpCtx ctx) throws KDException;

	/**
	 * 获取表达式的值 在出现异常时不抛出异常 但会将异常信息推给前台
	 * 
	 * @param ctx
	 * @return
	 */
	Object tryGetExpressionValue(NoCodeExpCtx ctx);

	/**
	 * 校验表达式合法性
	 * 
	 * @param ctx
	 * @return 表达式是否合法及提示信息
	 */
	String checkExpression(NoCodeExpCtx ctx);

	/**
	 * 获取表达式描述 比如businessNameWrap{用户信息>身份证号}
	 * 
	 * @param ctx
	 * @return 表达式描述
	 */
	String getNotifyExpression(NoCodeExpCtx ctx);

	/**
	 * 获取过滤器
	 * 
	 * @param filterPara
	 * @param dim
	 * @return
	 */
	QFilter getQFilter(String filterPara, String dim);
	
	/**
	 * 获取无代码模板的应用列表。
	 * 
	 * @return 无代码模板的应用Id列表
	 */
	default Set<String> getTemplateAppIds() {
		// Returns a new empty set on every call, so a caller adding to it affects no other caller.
		return new HashSet<String>();
	}
}
