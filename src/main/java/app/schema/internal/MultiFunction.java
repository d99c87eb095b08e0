/*
 * One Function class whose kind, fixed at construction, selects among 30 branches. They cover
 * schema-version keyword lookups, map-entry and tuple field extraction, java.time conversions,
 * reflective no-argument construction, scan lookups and Duration to nanoseconds. Each branch casts
 * its input to the type it expects, so an input of the wrong type throws ClassCastException. Kinds
 * above 28 or below 0 fall through to the Duration branch.
 */
package app.schema.internal;

import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;
import com.github.victools.jsonschema.generator.SchemaKeyword;
import com.github.victools.jsonschema.generator.SchemaVersion;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.BudsLiveTranslateWsClient;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import reactor.core.m_2;
import reactor.core.n_2;
import reactor.util.function.Tuple2;

public final class MultiFunction implements Function {

    public final int kind;

    public MultiFunction(int i) {
        kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return SchemaKeyword.e((SchemaKeyword) obj);
            case 1:
                return ((SchemaVersion) obj).getIdentifier();
            case 2:
                return SchemaKeyword.a((SchemaVersion) obj);
            case 3:
                return SchemaKeyword.d((SchemaVersion) obj);
            case 4:
                return SchemaKeyword.b((SchemaVersion) obj);
            case 5:
                return SchemaKeyword.g((SchemaVersion) obj);
            case 6:
                return SchemaKeyword.i((SchemaVersion) obj);
            case 7:
                androidx.recyclerview.widget.a_2.v(obj);
                throw null;
            case 8:
                // Kinds 8 and 9 return the key and the value of a map entry; each is cast to
                // String.
                return (String) ((Map.Entry) obj).getKey();
            case 9:
                return (String) ((Map.Entry) obj).getValue();
            case 10: {
                final Class clazz = (Class) obj;
                // Returns a fresh empty ConcurrentHashMap whatever class is passed, which fits use
                // as a Map.computeIfAbsent mapping function.
                return new ConcurrentHashMap();
            }
            case 11: {
                Class<?> type = (Class) obj;
                Object result = null;
                logsupport.LevelLogger logger = com.azure.core.util.g.c;
                try {
                    // getDeclaredConstructor() finds the no-argument constructor, including a
                    // non-public one, and throws NoSuchMethodException if the class has none.
                    return com.azure.core.implementation.h_2.a(type, type.getDeclaredConstructor());
                } catch (NoSuchMethodException | IllegalAccessException e) {
                    logger.log(com.azure.core.util.logging.LogLevel.VERBOSE, new com.azure.core.util.f(type, 1), e);
                } catch (Exception e) {
                    logger.log(com.azure.core.util.logging.LogLevel.VERBOSE, new com.azure.core.util.f(type, 2), e);
                }
                return result;
            }
            case 12:
                return ((com.fasterxml.jackson.databind.introspect.AnnotatedMethod) obj).getFullName();
            case 13:
                // Kinds 13, 16 and 19 convert any TemporalAccessor through the java.time from
                // factories. They throw DateTimeException when the accessor lacks the fields
                // needed.
                return ZonedDateTime.from((TemporalAccessor) obj);
            case 14:
                Object fixInstant = InstantDeserializer.d((com.fasterxml.jackson.datatype.jsr310.deser.d) obj);
                return fixInstant;
            case 15:
                return InstantDeserializer.h((com.fasterxml.jackson.datatype.jsr310.deser.c_2) obj);
            case 16:
                return Instant.from((TemporalAccessor) obj);
            case 17:
                return InstantDeserializer.f((com.fasterxml.jackson.datatype.jsr310.deser.d) obj);
            case 18:
                return InstantDeserializer.i((com.fasterxml.jackson.datatype.jsr310.deser.c_2) obj);
            case 19:
                return OffsetDateTime.from((TemporalAccessor) obj);
            case 20:
                return InstantDeserializer.e((com.fasterxml.jackson.datatype.jsr310.deser.d) obj);
            case 21:
                return InstantDeserializer.c((com.fasterxml.jackson.datatype.jsr310.deser.c_2) obj);
            case 22:
                return BudsLiveTranslateWsClient.newChunkBuilder((Integer) obj);
            case 23:
                return (String) ((Tuple2) obj).getT1();
            case 24:
                return (String) ((Tuple2) obj).getT2();
            case 25:
                Pattern pattern;
                n_2 instance = (n_2) obj;

                pattern = n_2.S0;
                // Looks up m_2.q on the scanned object and passes Stream.empty() as the default.
                return (Stream) instance.scanOrDefault(m_2.q, Stream.empty());
            case 26:
                n_2 instance2 = (n_2) obj;
                Pattern pattern2;
                pattern2 = n_2.S0;
                // Unlike kind 25, no default is supplied, so the result is whatever scan returns,
                // cast to String.
                return (String) instance2.scan(m_2.k);
            case 27:
                return n_2.j(obj);
            case 28:
                final Map.Entry entry = (Map.Entry) obj;
                // Copies the key and value into an immutable pair. Later changes to the source
                // entry do not show through, and setValue throws UnsupportedOperationException.
                return new java.util.AbstractMap.SimpleImmutableEntry(entry);
            default:
                // Gives total nanoseconds: Duration.ofMillis(3) becomes 3000000L. Durations beyond
                // about 292 years overflow a long, and toNanos then throws ArithmeticException.
                return Long.valueOf(((Duration) obj).toNanos());
        }
    }
}
