#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:list wrote target/aars.txt.
# 1. unzips each AAR; its classes.jar and libs/*.jar go into target/aar-classes (then target/classes),
#    test-scope AARs into target/test-classes; 2. aapt (scripts/aapt.py); 3. source tree
#    (scripts/sources.py); 4. target/server.p12 for the host names in stubs/server/hosts.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
REPO=${1:-$HOME/.m2/repository}

if ! cmp -s "$T/aars.txt" "$T/aar/aars.txt"; then
  rm -rf "$T/aar" "$T/aar-classes" "$T/classes"
  mkdir -p "$T/aar" "$T/aar-classes" "$T/test-classes"
  grep -oE '[^: ]+:[^:]+:aar:[^:]+:[a-z]+:[^ ]+\.aar' "$T/aars.txt" | while IFS=: read -r g a _ v scope path; do
    if [ "$scope" = test ]; then d=$T/aar/test/$g.$a; out=$T/test-classes; else d=$T/aar/main/$g.$a; out=$T/aar-classes; fi
    mkdir -p "$d"
    unzip -q -o "$path" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
  done
  cp "$T/aars.txt" "$T/aar/aars.txt"
fi
mkdir -p "$T/classes"
cp -a "$T/aar-classes/." "$T/classes/"

python3 "$BASE/scripts/aapt.py" "$BASE" "$REPO/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
python3 "$BASE/scripts/sources.py" "$BASE"

HOSTS=$BASE/stubs/server/hosts
if [ -f "$HOSTS" ] && [ ! "$T/server.p12" -nt "$HOSTS" ]; then
  SAN=$(awk '!/^#/ && NF>=2 {for (i=2; i<=NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' "$HOSTS")
  rm -f "$T/server.p12"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$SAN,ip:127.0.0.1" -storetype PKCS12 -keystore "$T/server.p12" \
    -storepass changeit -keypass changeit -noprompt
fi
