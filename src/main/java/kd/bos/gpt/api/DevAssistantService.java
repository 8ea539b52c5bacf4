package kd.bos.gpt.api;

/**
 * Entry point for assistant requests; the action selects how the question is processed.
 */
public interface DevAssistantService {

	/**
	 * @param action
	 *            用户提问模式标识：文本转语义、变量提取等
	 * @param question
	 *            用户提问
	 * @return 调用返回结果
	 */
	Object process(String action, String question);

}
