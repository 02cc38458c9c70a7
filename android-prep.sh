#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin, phase generate-sources).
# Args: project dir, target dir, the pom's exclusion list (source paths under src/main/java)
# Needs: unzip, aapt and /usr/share/android-framework-res/framework-res.apk (Debian: apt-get install unzip aapt android-framework-res)
# In:  target/aars/*.aar (maven-dependency-plugin copy-dependencies), src/main/{AndroidManifest.xml,res,assets}
# Out: classes.jar + libs/*.jar of every AAR unpacked into target/classes (javac, kotlinc, surefire all see that dir)
#      target/generated-sources/r/**/R.java: app R + R of each library whose code reads its own R (final ids)
#      target/resources.ap_ (compiled resources) and
#      target/test-classes/com/android/tools/test_config.properties (how Robolectric finds manifest + resources)
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}; EXCLUDES=${3:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"

res=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt (v1) does not know the <id name=".."/> shorthand that aapt2-built AARs use
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's|</id>|</item>|g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# R classes only for library packages whose bytecode reads <package>.R (appcompat, core, fragment, recyclerview...)
refs=$(grep -raoh --include='*.class' -E '[A-Za-z0-9_/]+/R\$' "$T/classes" | sort -u | tr '\n' ' ')
extra=""; for p in "${pkgs[@]}"; do case "$refs" in *"${p//.//}/R\$"*) extra="$extra:$p";; esac; done

assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -I "$FW" \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" ${extra:+--extra-packages "${extra#:}"} -F "$T/resources.ap_"

# the sources both compilers read: src/main/java less the pom's exclusion list
rm -rf "$T/src-main"; cp -r "$B/src/main/java" "$T/src-main"
# plus the stand-ins for libraries that are not served: stubs/<library>/ each a source root
# (stubs/server is the server stand-in, a program of its own, not part of the app)
for d in "$B"/stubs/*/; do if [ -d "$d" ] && [ "$(basename "$d")" != server ]; then cp -r "$d." "$T/src-main/"; fi; done
for f in $EXCLUDES; do rm -f "$T/src-main/$f"; done

# read by Robolectric 4.18.1 (org.robolectric.internal.DefaultManifestFactory)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
EOF
