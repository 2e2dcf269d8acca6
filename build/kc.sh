#!/usr/bin/env bash
# Compiles Kotlin and Java sources (files or folders) against android-all, the libraries and the classes already
# built (target/classes; not with KC_NOAPP=1), the way the build does, to try one part alone. Output goes to $KC_OUT (default
# target/kc); errors to stdout. Usage: build/kc.sh <file or folder>...
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
m2=${M2:-$HOME/.m2/repository}
k=$m2/org/jetbrains/kotlin
out=${KC_OUT:-$root/target/kc}
cp="$m2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
[ -n "${KC_CP:-}" ] && cp+=":$KC_CP"
[ -z "${KC_NOAPP:-}" ] && cp+=":$root/target/classes"
# The AARs' classes are unpacked into build/deps/target/classes; the plain jars are the <type>jar</type> lines of
# build/deps/pom.xml, which Maven resolves into the local repository.
cp+=":$root/target/r-classes:$root/build/deps/target/classes"
while read -r g a v; do cp+=":$m2/${g//.//}/$a/$v/$a-$v.jar"; done < <(sed -n \
  's|.*<groupId>\([^<]*\)</groupId><artifactId>\([^<]*\)</artifactId><version>\([^<]*\)</version><type>jar</type>.*|\1 \2 \3|p' \
  "$root/build/deps/pom.xml")
[ "${1:-}" = --classpath ] && { echo "$cp"; exit; }
kcp="$k/kotlin-compiler-embeddable/2.0.21/kotlin-compiler-embeddable-2.0.21.jar:$k/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar"
kcp+=":$k/kotlin-script-runtime/2.0.21/kotlin-script-runtime-2.0.21.jar:$k/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar"
kcp+=":$k/kotlin-daemon-embeddable/2.0.21/kotlin-daemon-embeddable-2.0.21.jar"
kcp+=":$m2/org/jetbrains/annotations/13.0/annotations-13.0.jar"
kcp+=":$m2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar"
kcp+=":$m2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar"
plug=()
for p in kotlin-compose-compiler-plugin-embeddable kotlin-serialization-compiler-plugin-embeddable kotlin-parcelize-compiler; do
  plug+=("-Xplugin=$k/$p/2.0.21/$p-2.0.21.jar")
done
mkdir -p "$out"
java -Xmx${KC_XMX:-8g} -Xss${KC_XSS:-8m} -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -jvm-target 17 -no-stdlib -no-reflect \
  -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -nowarn -Xjvm-default=all-compatibility "${plug[@]}" -cp "$cp" -d "$out" "$@"
