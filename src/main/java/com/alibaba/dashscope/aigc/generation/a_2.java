/*
 * Sends a text-generation request through a service client and waits for the result. The
 * constructor fixes an HTTP POST option for the AIGC group and text-generation task and wraps it
 * in a TaskHolder. a() validates the parameter, switches option b to non-streaming, and calls the
 * client taken from the holder. It then parses the result JSON. Because a() overwrites b's
 * streaming fields in place, the constructor's OUT streaming mode holds only until the first call.
 */
package com.alibaba.dashscope.aigc.generation;

import app.network.TaskHolder;

import com.alibaba.dashscope.common.Function;
import com.alibaba.dashscope.common.OutputMode;
import com.alibaba.dashscope.common.Task;
import com.alibaba.dashscope.common.TaskGroup;
import com.alibaba.dashscope.exception.InputRequiredException;
import com.alibaba.dashscope.protocol.HttpMethod;
import com.alibaba.dashscope.protocol.Protocol;
import com.alibaba.dashscope.protocol.StreamingMode;
import com.google.gson.j;

import json.JsonSupport;
import logging.Loggers;
import service.ServiceClient;
import service.ServiceOption;
import service.ServiceRequest;

public final class a_2 {
    /**
     * Shared request option. Every call to a() rewrites its eventStream and streamingMode fields.
     */
    public final ServiceOption b;
    public final TaskHolder a;

    static {
        Loggers.get(a_2.class);
    }

    public a_2() {
        Protocol http = Protocol.HTTP;
        HttpMethod getPost = HttpMethod.POST;
        StreamingMode streamingOut = StreamingMode.OUT;
        OutputMode outputMode = OutputMode.ACCUMULATE;
        String groupValue = TaskGroup.AIGC.getValue();
        String modelValue = Task.TEXT_GENERATION.getValue();
        String model = Function.GENERATION.getValue();
        Boolean flag = Boolean.FALSE;
        ServiceOption option = new ServiceOption();
        option.streamingMode = streamingOut;
        option.outputMode = outputMode;
        option.protocol = http;
        option.httpMethod = getPost;
        option.taskGroup = groupValue;
        option.task = modelValue;
        option.function = model;
        // The chained assignment sets both eventStream and asyncCall to false.
        option.eventStream = option.asyncCall = flag;
        option.serviceCall = Boolean.TRUE;
        this.b = option;
        this.a = new TaskHolder(this.b);
    }

    public final void a(d param) throws InputRequiredException {
        // A null or empty e_3 is rejected with InputRequiredException before any request is built.
        if (param.e_3 == null || param.e_3.isEmpty()) {
            throw new InputRequiredException("messages and prompt must not all null");
        }

        // Forces a blocking, non-streamed call whatever mode the constructor set.
        this.b.eventStream = Boolean.FALSE;
        this.b.streamingMode = StreamingMode.NONE;

        TaskHolder holder = this.a;
        ServiceRequest request = new ServiceRequest();
        request.param = param;
        // The option sent is read from the holder's target, not from field b directly.
        request.option = (ServiceOption) holder.target;
        com.alibaba.dashscope.common.a_2 task = ((ServiceClient) holder.value).call(request);

        if (task.b != null) {
            j ele = task.b.d();
            if (JsonSupport.parser.b(ele, f.class) != null) {
                throw new ClassCastException();
            }
        }
        // When output c is present, it is parsed as b and the method returns.
        if (task.c != null) {
            j element = (j) task.c;
            JsonSupport.parser.b(element, b.class);
            return;
        }
        // A result with no output is only logged; the caller sees a normal return.
        String msg = "Result no output: " + task;
        e.a.error(msg);
    }
}
