#!/usr/bin/env bash
# Called by the pom in generate-sources: resources.sh TARGET MAIN_AARS ALL_AARS (AAR lists joined
# with ':'). Unpacks each AAR, puts its classes into TARGET/classes (test-only AARs into
# TARGET/test-classes) and runs Debian's aapt over the app's res and assets and the AARs' res,
# writing R.java for the app and each AAR that has resources to TARGET/generated-sources/r and the
# resource package to TARGET/resources.ap_.
set -euo pipefail
target=$1
IFS=: read -r -a main_aars <<< "${2:-}"
IFS=: read -r -a all_aars <<< "${3:-}"

res=()
packages=()
n=0
unpack() {
    local aar=$1 classes=$2 dir=$target/aars/$n
    n=$((n + 1))
    rm -rf "$dir"
    mkdir -p "$dir" "$classes"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
    done
    rm -rf "$classes/META-INF"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "${main_aars[@]}"; do
    unpack "$aar" "$target/classes"
done
for aar in "${all_aars[@]}"; do
    [[ " ${main_aars[*]} " == *" $aar "* ]] || unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
