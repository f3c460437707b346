#!/bin/bash
# The resource step, run by Maven: AAR classes onto the class path, all resources through Debian's
# aapt into an APK and R classes, and Robolectric pointed at them.
set -e
cd target
mkdir -p r test-classes/com/android/tools
res="-S ../src/main/res" packages=""
for aar in aar/*.aar; do
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  if [ -d "$d/res" ]; then
    # Debian's aapt does not know the aapt2 form <id name="x"/>
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'
    res="$res -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res -F resources.apk \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages "${packages#:}"
javac -d classes $(find r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.apk" \
  > test-classes/com/android/tools/test_config.properties
