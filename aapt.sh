#!/bin/bash
# Maven puts no AAR on a class path: this puts the AARs that it copied into target/aar on the
# build, their classes into target/classes and their resources, with the app's, through Debian's
# aapt into R classes (target/r) and the resource APK that Robolectric loads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/r
res=() assets=() packages=
for file in target/aar/*.aar; do
  aar=${file%.aar}
  unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d target/classes
  [ -d "$aar/assets" ] && assets+=(-A "$aar/assets")
  if [ -d "$aar/res" ]; then
    # aapt 1 rejects <id name="x"/> values
    grep -rlZ '<id name=' "$aar/res" | xargs -0r sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g'
    res+=(-S "$aar/res")
    packages+=:$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J target/r -F target/resources.ap_
