#!/bin/sh
# Packages the manifest, res/ (with the AndroidX AARs' resources) and assets into an apk with
# Debian's aapt (v1), keeping the numbers of the first commit's R classes, and writes the R classes
# of the libraries' packages (AndroidX, Glide: their code looks its resources up through them).
# Usage: package-resources.sh <basedir> <aar dir> <work dir> <apk out> <jar tool>
set -eu
base=$1 aars=$2 work=$3 apk=$4 jar=$5
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
    echo "aapt and $framework are needed: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$work/res" "$work/gen" && mkdir -p "$work/aar" "$work/gen"

# The AARs' resources. constraintlayout is left out: aapt v1 rejects its styleables (an attribute
# listed twice), and nothing here builds a ConstraintLayout from resources.
overlays= packages=
for f in "$aars"/*.aar; do
    name=$(basename "$f" .aar)
    case $name in constraintlayout-*) continue ;; esac
    [ -f "$work/aar/$name/AndroidManifest.xml" ] \
        || (mkdir -p "$work/aar/$name" && cd "$work/aar/$name" && "$jar" xf "$f" res R.txt AndroidManifest.xml)
    [ -d "$work/aar/$name/res" ] && overlays="$overlays -S $work/aar/$name/res"
    if [ -s "$work/aar/$name/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/aar/$name/AndroidManifest.xml")
        packages="$packages${packages:+:}$pkg"
    fi
done
# aapt v1 knows neither the <id name=".."/> shorthand nor android:lStar (API 31, newer than
# Debian's framework-res).
find "$work/aar" -path '*/res/values*/*.xml' -exec sed -i \
    -e 's#<id name=\("[^"]*"\)/>#<item type="id" name=\1/>#g' \
    -e '/<attr name="android:lStar"\/>/d' {} +

# aapt v1 wants attr as the first type, while the R classes number anim 0x01 and attr 0x02: anim is
# pinned to 0x02 here and the two types are swapped back in the apk below.
cp -r "$base/src/main/res" "$work/res"
sed -i 's#\(type="anim" name="[^"]*" id="0x7f\)01#\102#' "$work/res/values/public.xml"

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$work/res" $overlays -A "$base/src/main/assets" \
    -I "$framework" -F "$work/resources.apk" -J "$work/gen" --extra-packages "$packages"
java "$base/src/build/ResourceTypeSwap.java" "$work/resources.apk" "$apk" "$work/gen"

# The package's own R classes are the first commit's (public.xml holds their numbers): aapt's copy
# only checks that each pinned resource got its number, and is dropped; the libraries' R classes stay.
sed -n 's#.*<public type="[a-z]*" name="\([A-Za-z0-9_]*\)" id="\(0x[0-9a-f]*\)".*#int \1=\2;#p' \
    "$base/src/main/res/values/public.xml" > "$work/pinned.txt"
grep -oE 'int [A-Za-z0-9_]+=0x[0-9a-f]+;' "$work/gen/com/sybelio/library/liveroom/R.java" > "$work/numbered.txt"
if grep -vxF -f "$work/numbered.txt" "$work/pinned.txt"; then
    echo "aapt numbered these resources otherwise than public.xml" >&2; exit 1
fi
rm "$work/gen/com/sybelio/library/liveroom/R.java"
