#!/bin/bash
# Run by Maven (pom.xml) from the project's root: unpacks each AAR that Maven copied to target/aar,
# puts its classes in target/classes, then makes R and the resource apk target/ppdb.ap_ with
# Debian's aapt (apt-get install aapt android-framework-res).
set -e
cd target
res=() packages=()
mkdir -p classes generated-sources/r
for aar in aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../${aar#aar/}")
    [ -f "$dir/classes.jar" ] && (cd classes && jar xf "../$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
IFS=:
aapt package -f -m -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets --auto-add-overlay --extra-packages "${packages[*]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F ppdb.ap_
