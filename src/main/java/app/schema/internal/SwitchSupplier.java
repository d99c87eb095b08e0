/*
 * Supplier whose kind, set in the constructor, decides what get builds. The choices are a
 * pre-filled type registry, an empty registry, fresh holders, option sets, a deque, recycler
 * pools, a fixed message string or an ordered map. The class keeps no state besides kind, so every
 * call builds or fetches its value anew. Any kind outside 0 to 23 yields a new LinkedHashMap.
 */
package app.schema.internal;

import com.fasterxml.jackson.core.util.JsonRecyclerPools;
import com.github.victools.jsonschema.generator.Option;
import com.github.victools.jsonschema.generator.SchemaKeyword;

import java.util.LinkedHashMap;

public final class SwitchSupplier implements java.util.function.Supplier {

    public final int kind;

    public SwitchSupplier(int i) {
        kind = i;
    }

    public final Object get() {
        switch (kind) {
            case 0: {
                // Kind 0 seeds a registry with standard JDK value types, mapping each to a JSON
                // string or integer tag. Formats such as date, uuid and uri are given where the
                // code supplies them.
                final schemasupport.SchemaTypeRegistry registry = schemasupport.SchemaTypeRegistry.create();
                Class<?> type = java.time.LocalDate.class;
                registry.register(type, SchemaKeyword.TAG_TYPE_STRING, "date");
                // Date-time, time and numeric classes are registered in groups through
                // RegistryConsumer, with code 7, 8 or 9 chosen for each group.
                java.util.Arrays.stream((new Class[]{java.time.LocalDateTime.class, java.time.ZonedDateTime.class, java.time.OffsetDateTime.class, java.time.Instant.class, java.util.Date.class, java.util.Calendar.class})).forEach(new schemasupport.RegistryConsumer(registry, 7));
                java.util.Arrays.stream((new Class[]{java.time.LocalTime.class, java.time.OffsetTime.class})).forEach(new schemasupport.RegistryConsumer(registry, 8));
                registry.register(java.util.UUID.class, SchemaKeyword.TAG_TYPE_STRING, "uuid");
                registry.register(java.net.URI.class, SchemaKeyword.TAG_TYPE_STRING, "uri");
                // ZoneId, Period and BigInteger are registered with a type tag but a null format
                // argument.
                registry.register(java.time.ZoneId.class, SchemaKeyword.TAG_TYPE_STRING, null);
                registry.register(java.time.Period.class, SchemaKeyword.TAG_TYPE_STRING, null);
                registry.register(java.math.BigInteger.class, SchemaKeyword.TAG_TYPE_INTEGER, null);
                java.util.Arrays.stream((new Class[]{java.math.BigDecimal.class, Number.class})).forEach(new schemasupport.RegistryConsumer(registry, 9));
                return registry;
            }
            case 1:
                return schemasupport.SchemaTypeRegistry.create();
            case 2:
                // Kinds 2 to 4 and 8 to 17 each return an independent new DefaultHolder on every
                // call.
                return new schemasupport.DefaultHolder();
            case 3:
                return new schemasupport.DefaultHolder();
            case 4:
                return new schemasupport.DefaultHolder();
            case 5:
                return Option.b();
            case 6:
                return new schemasupport.SchemaOptions();
            case 7:
                return Option.a();
            case 8:
                return new schemasupport.DefaultHolder();
            case 9:
                return new schemasupport.DefaultHolder();
            case 10:
                return new schemasupport.DefaultHolder();
            case 11:
                return new schemasupport.DefaultHolder();
            case 12:
                return new schemasupport.DefaultHolder();
            case 13:
                return new schemasupport.DefaultHolder();
            case 14:
                return new schemasupport.DefaultHolder();
            case 15:
                return new schemasupport.DefaultHolder();
            case 16:
                return new schemasupport.DefaultHolder();
            case 17:
                return new schemasupport.DefaultHolder();
            case 18: {
                final schemasupport.DefaultHolder value = new schemasupport.DefaultHolder();
                final schemasupport.DefaultHolder finalValue = value;
                java.lang.ThreadLocal.withInitial(new SwitchSupplier(20));
                return finalValue;
            }
            case 19: {
                return androidx.emoji2.text.flatbuffer.Utf8Old.a();
            }
            case 20: {
                return new java.util.ArrayDeque<>();
            }
            case 21: {
                // Reading the field makes sure its holder class is initialized
                logsupport.LevelLogger logger = com.azure.core.implementation.k_2.a;
                // Kind 21 returns this fixed message after the field read above; the text is only
                // returned here, not logged.
                return "Unable to create MethodHandles to use Java 9+ MethodHandles.privateLookupIn. Will attempt to fallback to using the package-private constructor.";
            }
            case 22: {
                // Kinds 22 and 23 obtain Jackson buffer recycler pools, one backed by a deque and
                // one lock-free.
                return JsonRecyclerPools.ConcurrentDequePool.a();
            }
            case 23: {
                return JsonRecyclerPools.LockFreePool.a();
            }
            default: {
                // The default map keeps insertion order, so entries iterate in the order they were
                // put.
                final LinkedHashMap result = new LinkedHashMap();
                return result;
            }
        }
    }
}
