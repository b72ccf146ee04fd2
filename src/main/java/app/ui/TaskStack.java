/*
 * Keeps pending tasks of type e in a last-in, first-out stack. cancelAll calls ᓥ() on every held
 * task and then empties the stack.
 */
package app.ui;

import com.alipay.sdk.m.c0.e;

import java.util.Stack;

public class TaskStack {

    // 保存任务的栈结构
    public Stack<e> taskStack;

    public TaskStack() {
        taskStack = new Stack<>();
    }

    /**
     * 从任务栈中取任务
     * @return  返回栈顶的任务对象，任务栈为空时抛出异常
     */
    public e pop() {
        return taskStack.pop();
    }

    /**
     * 取消任务栈中的所有任务
     */
    public void cancelAll() {
        if (isEmpty()) {
            return;
        }
        // Stack iterates from bottom to top, so tasks are visited in the order they were pushed,
        // not in pop order.
        for (e task : taskStack) {
            task.ᓥ();
        }
        taskStack.clear();
    }

    /**
     * 任务栈是否为空
     * @return 返回任务栈是否为空，如果任务栈为空，则返回 true
     */
    public boolean isEmpty() {
        return taskStack.isEmpty();
    }

    /**
     * 往任务栈中添加任务
     * @param task 待添加的任务
     */
    public void push(e task) {
        taskStack.push(task);
    }
}
