/*
 * Holds a generation reply's request id, usage and output, with equality and string form generated
 * by Lombok.
 */
package com.alibaba.dashscope.aigc.generation;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class GenerationResult {
    public static final xi.b logger = xi.d.b(GenerationResult.class);

    private String requestId;

    private GenerationUsage usage;

    private GenerationOutput output;
}
