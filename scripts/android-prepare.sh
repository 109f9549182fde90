#!/usr/bin/env bash
# Runs in the build (generate-sources): puts the unpacked AARs' classes on the class paths, runs
# aapt to generate R and the resource package that Robolectric loads, and builds the checker
# stand-in (stubs/checker.c) with gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/aapt $T/native $T/classes/com/android/tools

# Each AAR the build copied is unpacked once into target/aar/NAME (test-only ones: aar-test);
# folders of AARs no longer copied are removed. Debian's aapt doesn't know the <id name=".."/>
# short form of newer AARs: it becomes <item type="id" name=".."/>.
for kind in main test; do
    dest=$T/aar; [ $kind = test ] && dest=$T/aar-test
    mkdir -p $dest
    keep=" "
    for f in $T/aar-files/$kind/*.aar; do
        [ -f "$f" ] || continue
        n=$(basename "$f" .aar); keep="$keep$n "
        if [ ! -d "$dest/$n" ]; then
            mkdir -p "$dest/$n"; unzip -qo "$f" -d "$dest/$n"
            find "$dest/$n" -path '*/res/values*' -name '*.xml' -exec \
                sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
        fi
    done
    for d in $dest/*/; do
        n=$(basename "$d"); [[ "$keep" == *" $n "* ]] || rm -rf "$d"
    done
done

# When the set of AARs changed, the classes unpacked from the old set go: the class folders are
# emptied and everything is unpacked and compiled again.
set_now=$(ls $T/aar $T/aar-test | tr '\n' ' ')
if [ "$set_now" != "$(cat $T/aar/.set 2>/dev/null)" ]; then
    rm -rf $T/classes $T/test-classes $T/aar/*/.unpacked $T/aar-test/*/.unpacked
    mkdir -p $T/classes/com/android/tools $T/test-classes
    echo "$set_now" > $T/aar/.set
fi

# AAR classes: main ones into target/classes, test-only ones into target/test-classes. Files
# already there are kept, so a stand-in compiled from stubs/ wins over a library class of its name.
unpack_classes() {
    local from=$1 to=$2
    for d in "$from"/*/; do
        [ -d "$d" ] || continue
        for j in "$d"classes.jar "$d"libs/*.jar; do
            [ -f "$j" ] || continue
            local stamp="$d.unpacked"
            if [ ! -f "$stamp" ] || [ "$j" -nt "$stamp" ]; then
                unzip -qn "$j" -d "$to"
                touch "$stamp"
            fi
        done
    done
}
unpack_classes $T/aar $T/classes
unpack_classes $T/aar-test $T/test-classes

# Resources: the app's first, then each AAR's; every AAR package and every app package that uses
# R gets its own R class.
RES=(-S src/main/res)
PKGS=()
for d in $T/aar/*/; do
    [ -d "${d}res" ] && RES+=(-S "${d}res")
    if [ -f "${d}AndroidManifest.xml" ]; then
        p=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$p" ] && PKGS+=("$p")
    fi
done
PKGS+=($(grep -v '^#' scripts/r-packages.txt))
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
OLD_R=$(find $T/generated-sources/aapt -name R.java | sort | xargs -r cat | md5sum)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
    -I "$FRAMEWORK" -J $T/generated-sources/aapt -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
# The compiler's **/R.java excludes (for the first commit's R pieces) also hit the generated R
# classes, so they are compiled here.
javac -nowarn --release 17 -d $T/classes $(find $T/generated-sources/aapt -name R.java)
# javac copies R's values into the classes that use them: when they change, everything recompiles.
[ "$OLD_R" = "$(find $T/generated-sources/aapt -name R.java | sort | xargs -r cat | md5sum)" ] || rm -rf $T/maven-status

cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.meizu.wear
PROPS

# The checker native library stand-in.
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
if [ ! -f $T/native/libchecker.so ] || [ stubs/checker.c -nt $T/native/libchecker.so ]; then
    gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" stubs/checker.c -o $T/native/libchecker.so
fi
# The security stand-in (stubs/security.c) that the account part loads.
if [ ! -f $T/native/libsecurity.so ] || [ stubs/security.c -nt $T/native/libsecurity.so ]; then
    gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" stubs/security.c -o $T/native/libsecurity.so
fi
# The pay security stand-in (stubs/mznfcpay_security.c) that MSecurity loads.
L=$T/native/libcom_meizu_mznfcpay_security.so
if [ ! -f $L ] || [ stubs/mznfcpay_security.c -nt $L ]; then
    gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" stubs/mznfcpay_security.c -o $L
fi
