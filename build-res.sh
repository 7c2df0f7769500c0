#!/bin/bash
# Makes R.java and the resource apk with Debian's aapt, points Robolectric at that apk,
# builds the stand-in native library libmegjb.so and unpacks androidx.test:monitor for the tests.
set -e
cd "$(dirname "$0")"
mkdir -p target/generated-sources/r target/robolectric/com/android/tools target/native
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J target/generated-sources/r -F target/resources.apk
echo "android_resource_apk=$PWD/target/resources.apk" > target/robolectric/com/android/tools/test_config.properties
gcc -shared -fPIC -o target/native/libmegjb.so stubs/megjb.c
mkdir -p target/monitor && cd target/monitor && jar xf ../monitor.aar classes.jar
