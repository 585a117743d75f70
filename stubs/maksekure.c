/* Stand-in for the MakSekure native library: MitAdsService returns the ads service's base URL
 * from the MITADS_URL environment variable (a setting that points at this machine), or "". */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_run_photo_editor_galaxy_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self) {
    const char *url = getenv("MITADS_URL");
    return (*env)->NewStringUTF(env, url ? url : "");
}
