#!/bin/bash
# Called by Maven at generate-sources (pom.xml): unpacks the AARs, puts their classes on the class path,
# links src/main/res with the libraries' res through Debian's aapt into R.java files and the resources
# apk, and writes the test config that Robolectric reads.
set -euo pipefail
T=$1
BASE=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar folder, $2 where its classes go
    for a in "$1"/*.aar; do
        [ -e "$a" ] || continue
        d=$T/aar/$(basename "$a" .aar)
        if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
            rm -rf "$d"; mkdir -p "$d" "$2"
            unzip -q -o "$a" -d "$d"
            for j in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -e "$j" ] && unzip -q -o "$j" -d "$2"
            done
            if [ -d "$d/res" ]; then
                # Forms that aapt v1 rejects, rewritten into what it reads the same way.
                find "$d/res" -name '*.xml' -exec sed -i -E \
                    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
                    -e 's#"@id/#"@+id/#g' {} +
            fi
        fi
    done
}
unpack "$T/aars" "$T/classes"
unpack "$T/aars-test" "$T/test-classes"

RES=(-S src/main/res)
PKGS=()
for d in "$T"/aar/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    case "$(basename "$d")" in monitor-*|espresso-*) continue;; esac
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" --extra-packages "$EXTRA" \
    -J "$T/generated-sources/r" -F "$T/resources.apk"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$BASE/$T/resources.apk
android_custom_package=com.gardeza.zalnovio.net
PROPS
