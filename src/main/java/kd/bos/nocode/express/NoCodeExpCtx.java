package kd.bos.nocode.express;

/**
 * 无代码表达式上下文
 */
public class NoCodeExpCtx {
}
