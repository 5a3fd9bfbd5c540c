#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes in target/classes, and compiles
# their resources with the app's by Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res)
packages=()
mkdir -p "$t/classes" "$t/generated-sources/r"
for aar in $(find "$t/aar" -name '*.aar' | sort); do
    # By path, not by name: android.arch.core and android.arch.lifecycle both have runtime-1.1.1.
    dir="$t/aar-unpacked/${aar#$t/aar/}"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
