/*
 * Groups unrelated static helpers: a Jackson hint for date/time and optional types that need an
 * extra module, per-type empty values, long clamping and int range building, a job check, a
 * user-agent string, a dependency-cycle check over components, event-to-Bundle conversion and an
 * int-array comparison. No helper here reads or writes the initialized flag, so each can be called
 * alone and in any order.
 */
package com.azure.core.util.serializer

import android.os.BaseBundle
import android.os.Bundle
import androidx.camera.video.q_2
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.util.h_2
import com.google.firebase.components.DependencyCycleException
import app.provider.Component
import app.provider.ComponentNode
import components.Dependency
import app.provider.DependencyKey
import app.provider.Qualified
import events.Event2
import jobs.Job
import ranges.IntProgression
import ranges.IntRange2
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object SerializationUtils {
    @JvmField
    var initialized = false

    /**
     * Returns a message naming the Jackson module to register, or null when the raw class name is
     * outside the three handled prefixes.
     */
    @JvmStatic
    fun unsupportedTypeMessage(type: JavaType): String? {
        val clsName = type.rawClass.name
        var moduleName: String
        var typeName = ""
        if (clsName.startsWith("java.time.")) {
            // Types in sub-packages are not reported
            if (clsName.indexOf('.', 10) >= 0) {
                // The prefix java.time. is ten characters long, so a dot at index 10 or later
                // marks a sub-package: java.time.chrono.HijrahDate gives null, while
                // java.time.LocalDate gets a message.
                return null
            }
            if (type.isTypeOrSubTypeOf(Throwable::class.java)) {
                // Exception classes under java.time also get null, so only value types produce the
                // hint.
                return null
            }
            typeName = "Java 8 date/time"
            moduleName = "com.fasterxml.jackson.datatype:jackson-datatype-jsr310"
        } else if (clsName.startsWith("org.joda.time.")) {
            typeName = "Joda date/time"
            moduleName = "com.fasterxml.jackson.datatype:jackson-datatype-joda"
        } else if (clsName.startsWith("java.util.Optional")) {
            // This is a prefix match, so OptionalInt and OptionalLong land here too.
            typeName = "Java 8 optional"
            moduleName = "com.fasterxml.jackson.datatype:jackson-datatype-jdk8"
        } else {
            return null
        }
        return (typeName + " type " + h_2.s(type)
                + " not supported by default: add Module \"" + moduleName + "\" to enable handling")
    }

    /**
     * Picks the value that stands for empty for a type: zero or false for a primitive, the
     * NON_EMPTY marker for container and reference types, an empty string for String, the epoch
     * for Date or Calendar, and null for anything else.
     */
    @JvmStatic
    fun emptyValueFor(type: JavaType): Any? {
        val cls = type.rawClass
        val prim = h_2.B(cls)
        // A non-null lookup result is compared with each of the eight primitive classes, and any
        // other result falls through to the exception.
        if (prim != null) {
            if (prim == Int::class.javaPrimitiveType) {
                return 0
            }
            if (prim == Long::class.javaPrimitiveType) {
                return 0L
            }
            if (prim == Boolean::class.javaPrimitiveType) {
                return false
            }
            if (prim == Double::class.javaPrimitiveType) {
                return 0.0
            }
            if (prim == Float::class.javaPrimitiveType) {
                return 0f
            }
            if (prim == Byte::class.javaPrimitiveType) {
                return 0.toByte()
            }
            if (prim == Short::class.javaPrimitiveType) {
                return 0.toShort()
            }
            if (prim == Char::class.javaPrimitiveType) {
                return 0.toChar()
            }
            throw IllegalArgumentException(
                q_2.h(
                    prim,
                    StringBuilder("Class "),
                    " is not a primitive type"
                )
            )
        }
        if (type.isContainerType() || type.isReferenceType()) {
            return JsonInclude.Include.NON_EMPTY
        }
        if (cls == String::class.java) {
            return ""
        }
        if (type.isTypeOrSubTypeOf(Date::class.java)) {
            return Date(0L)
        }
        if (type.isTypeOrSubTypeOf(Calendar::class.java)) {
            // A new GregorianCalendar set to 0 ms is built on each call, so callers never share
            // one mutable instance.
            val cal = GregorianCalendar()
            cal.setTimeInMillis(0L)
            return cal
        }
        return null
    }

    /**
     * Limits the value to the interval from -4611686018427387903 to 4611686018427387903:
     * Long.MAX_VALUE comes back as 4611686018427387903, while -5 is returned unchanged.
     */
    @JvmStatic
    fun clampToSafeRange(value: Long): Long {
        if (value < -4611686018427387903L) {
            return -4611686018427387903L
        }

        if (value > 4611686018427387903L) {
            return 4611686018427387903L
        }
        return value
    }

    @JvmStatic
    fun rangeOf(start: Int, end: Int): IntRange2 {
        // end is exclusive, so end - 1 is the last element; at Int.MIN_VALUE that subtraction
        // would wrap to Int.MAX_VALUE, hence the empty range. rangeOf(2, 5) gives 2..4 with step
        // 1.
        if (end <= Int.MIN_VALUE) return IntRange2.EMPTY
        return IntRange2(start, end - 1, 1)
    }

    /**
     * Keeps the bounds of start and swaps in the new step size while keeping the original
     * direction: a descending range with step -1 and step 3 gives step -3. A step of zero or less
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun progressionWithStep(start: IntRange2, step: Int): IntProgression {
        val positive = if (step > 0) 1 else 0
        if (positive != 0) {
            return IntProgression(
                start.first,
                start.last,
                if (start.step > 0) step else -step
            )
        } else throw IllegalArgumentException("Step must be positive, was: " + step + ".")
    }

    /**
     * Stops at the first running job, and an empty argument list gives false.
     */
    @JvmStatic
    fun anyRunning(vararg jobs: Job): Boolean {
        for (job in jobs) {
            if (job.isRunning()) return true
        }
        return false
    }

    /**
     * Joins a version tag, the Java version, the OS name and the architecture from system
     * properties with slashes and semicolons; a missing property is appended as the text null.
     */
    @JvmStatic
    fun userAgent(): String = buildString {
        append("dashscope/")
        append("2.17.0")
        append("; java/")
        append(System.getProperty("java.version"))
        append("; platform/")
        append(System.getProperty("os.name"))
        append("; processor/")
        append(System.getProperty("os.arch"))
    }

    /**
     * Builds a node per component, links nodes through directly injected dependencies, then peels
     * off nodes that nothing depends on until none remain. It returns normally when every
     * component was peeled and throws DependencyCycleException otherwise.
     */
    @JvmStatic
    fun sortByDependencies(componentsToRegister: ArrayList<Component>) {
        val dependencyToNodes: MutableMap<DependencyKey, HashSet<ComponentNode>> =
            HashMap(componentsToRegister.size)
        for (component in componentsToRegister) {
            val node = ComponentNode(component)
            for (anInterface in component.providedInterfaces as Set<Qualified>) {
                // Each provided interface is keyed together with whether the component type is
                // non-zero; set keys may collect many providers, others only one.
                val isSet = !(component.type == 0)
                val key = DependencyKey(
                    anInterface,
                    isSet
                )
                if (!dependencyToNodes.containsKey(key)) {
                    dependencyToNodes[key] = HashSet()
                }
                val nodes: HashSet<ComponentNode> = dependencyToNodes[key]!!
                // A second provider for a non-set key throws, for example two components of type 0
                // offering the same interface.
                if (!nodes.isEmpty() && !isSet) {
                    throw IllegalArgumentException(
                        "Multiple components provide " + anInterface + "."
                    )
                }
                nodes.add(node)
            }
        }
        // a dependency to node map ^^^ that was built above is used to define what components depend
        // on others
        for (componentNodes in dependencyToNodes.values) {
            for (node in componentNodes) {
                for (dependency in node.component.dependencies as Set<Dependency>) {
                    // Only directly injected dependencies link nodes
                    if (dependency.injection == 0) {
                        // The key pairs the dependency's interface with whether its type is 2; a
                        // dependency with no matching provider is skipped, not reported.
                        val dependencyKey: DependencyKey = DependencyKey(dependency.anInterface, dependency.type == 2)
                        val s = dependencyToNodes[dependencyKey] ?: continue

                        // These are all nodes the component depends on
                        for (depNode in s) {
                            // set them up as children of the component
                            // and set the component on them as their parent
                            node.dependencies.add(depNode)
                            depNode.dependents.add(node)
                        }
                    }
                }
            }
        }
        // Nodes are gathered from the map, so a component that provides no interface never appears
        // here.
        val allNodes: HashSet<ComponentNode> = HashSet()
        for (nodes in dependencyToNodes.values) {
            allNodes.addAll(nodes)
        }

        // Take out the components that have NO PARENTS, and DECOUPLE them
        // And do so until there are no more components to take out
        val cycleCheckQueue: HashSet<ComponentNode> = HashSet()
        for (root in allNodes) {
            if (root.dependents.isEmpty()) {
                cycleCheckQueue.add(root)
            }
        }
        var visitCount = 0
        // Each pass removes one node, detaches it from its dependencies and queues any dependency
        // left without dependents. If A injects B, A starts the queue, B then loses its only
        // dependent and is visited next, so visitCount reaches 2.
        while (!cycleCheckQueue.isEmpty()) {
            val node = cycleCheckQueue.iterator().next()
            cycleCheckQueue.remove(node)
            ++visitCount
            for (child in node.dependencies) {
                child.dependents.remove(node)
                if (child.dependents.isEmpty()) {
                    // Child can be initialized now
                    cycleCheckQueue.add(child)
                }
            }
        }
        // If A and B inject each other, neither enters the queue, visitCount stays 0 and both
        // reach the exception.
        if (visitCount == componentsToRegister.size) {
            return
        }
        val componentsWithCycles = ArrayList<Component>()
        for (node in allNodes) {
            // Nodes that still have both dependents and dependencies are reported as the members
            // of the cycle.
            if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                componentsWithCycles.add(node.component)
            }
        }
        throw DependencyCycleException(componentsWithCycles)
    }

    /**
     * Makes one Bundle per event, in list order, holding only the type and timestamp under
     * event_type and event_timestamp.
     */
    @JvmStatic
    fun toBundles(events: ArrayList<Event2>): ArrayList<BaseBundle> {
        val bundles = ArrayList<BaseBundle>()
        for (event in events) {
            val bundle = Bundle()
            bundle.putInt("event_type", event.type)
            bundle.putLong("event_timestamp", event.timestamp)
            bundles.add(bundle)
        }

        return bundles
    }

    /**
     * Compares every position from last to first without stopping at a mismatch, so the work
     * depends only on the length; [1,2] against [1,3] scans both entries and returns false, and
     * different sizes return false at once.
     */
    @JvmStatic
    fun arraysEqual(first: IntArray, second: IntArray): Boolean {
        if (first.size != second.size) {
            return false
        } else {
            var equal = true

            var index = first.size - 1
            while (index >= 0) {
                if (first[index] != second[index]) {
                    equal = false
                }

                --index
            }

            return equal
        }
    }
}
