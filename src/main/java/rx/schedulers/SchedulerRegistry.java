/*
 * Static initialization hands SchedulerSupplier indexes 3, 0, 1 and 2, in that order, to
 * com.alibaba.dashscope.aigc.generation.b.e. Only the result for index 0 is kept, as DEFAULT.
 */
package rx.schedulers;

import app.reactive.TaskScheduler;

import io.reactivex.internal.schedulers.q_2;

/**
 * 调度器管理器
 */
public abstract class SchedulerRegistry {

	public static final TaskScheduler DEFAULT;

	static {
		com.alibaba.dashscope.aigc.generation.b.e(new SchedulerSupplier(3));
		DEFAULT = com.alibaba.dashscope.aigc.generation.b.e(new SchedulerSupplier(0));
		com.alibaba.dashscope.aigc.generation.b.e(new SchedulerSupplier(1));
		// 读取静态字段以触发该类的初始化
		int c = q_2.c;
		com.alibaba.dashscope.aigc.generation.b.e(new SchedulerSupplier(2));
	}
}
