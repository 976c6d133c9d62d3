/*
 * A settings service base that exposes a persistent settings store and an options manager, each
 * resolved through a service delegate. It also holds several flags, including whether biometric
 * sign-in is ready. On each attach it syncs the rca field with the int stored under "rca" and
 * checks for biometric or fingerprint hardware, choosing the check by API level. A shared static
 * reader gets the guest locale from a separate preferences file.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class SettingsBase extends ServiceBase {

  /**
   * Property descriptors passed to the delegates' getValue: index 0 is for the persistent store
   * and index 1 for the options manager, so the static block must fill them in this order.
   */
  public static final KProperty[] properties;

  /**
   * Each delegate resolves its service by its key string, and each getter casts the result to the
   * type it expects.
   */
  public final ServiceBase.ServiceDelegate persistentDelegate = new ServiceBase.ServiceDelegate("sl.p_st");
  public final ServiceBase.ServiceDelegate optionsManagerDelegate = new ServiceBase.ServiceDelegate("sl.o");
  public final SettingsStore getPersistent() {
    return (SettingsStore)persistentDelegate.getValue(this, properties[0]);
  }
  /**
   * Returns the same store as getPersistent by forwarding to it.
   */
  public final SettingsStore getPersistent2() {
    return getPersistent();
  }

  /** Whether the board bitmaps' cache is emptied before a board bitmap is built (BoardBitmapDrawable); off unless set. */
  public final app.ui.MutableState<Boolean> clearBitmapCache = new app.ui.MutableState<>(false);

  public final TabbedOptions getOptionsManager() {
    return (TabbedOptions)optionsManagerDelegate.getValue(this, properties[1]);
  }
  public boolean active;
  public boolean initialized;
  public int rca;
  public boolean biometricAvailable;
  public boolean pinEnabled;
  public final String soundOptionId;
  public final String vibroOptionId;

  /**
   * rca starts at -1, so unless -1 itself is stored, the first onAttach copies the stored value
   * into the field.
   */
  public SettingsBase(String soundOptionId, String vibroOptionId) {
    super();
    this.soundOptionId = soundOptionId;
    this.vibroOptionId = vibroOptionId;
    rca = -1;
    initialized = true;
  }

  @Override
  public void onAttach(Context context) {
    // The stored value wins. For example, with the field at -1 and nothing stored, the default 0
    // replaces the field and 0 is written back; when the two already match, nothing is written.
    int res = this.getPersistent().getInt("rca", 0);
    // BiometricManager is available from API 29, so earlier versions fall back to
    // FingerprintManagerCompat.
    boolean api29 = Build.VERSION.SDK_INT >= 29;
    if (this.rca != res) {
      this.rca = res;
      this.getPersistent().putInt("rca", rca);
    }

    BiometricManager biometricManager = null;
    FingerprintManagerCompat fingerprintManager = null;
    if (api29) {
      biometricManager = context.<BiometricManager>getSystemService(BiometricManager.class);
    } else {
      fingerprintManager = FingerprintManagerCompat.from(context);
    }

    // Before API 29, 12 and 11 stand for "no hardware" and "nothing enrolled"
    this.biometricAvailable = (api29 ? biometricManager.canAuthenticate() : !fingerprintManager.isHardwareDetected() ? 12 : (!fingerprintManager.hasEnrolledFingerprints() ? 11 : 0)) == BiometricManager.BIOMETRIC_SUCCESS;
  }

  /**
   * Reads "locale" from the private "settings_guest" preferences and returns null when the key is
   * absent.
   */
  public static final class GuestLocaleReader {
    public final String readGuestLocale(Context context) {
      SharedPreferences prefs = context.getSharedPreferences("settings_guest", 0);
      return prefs.getString("locale", (String)null);
    }

    public GuestLocaleReader(DefaultConstructorMarker marker) {
      super();
    }
  }

  /**
   * A single shared instance, created in the static block.
   */
  public static final GuestLocaleReader GUEST_LOCALE_READER;

  @Override
  public String toString() {
    return super.toString();
  }

  static {
    // Built once when the class loads, before any getter can index into the array.
    KProperty[] arrKProperty = new KProperty[2];
    arrKProperty[0] = Reflection.property1(new PropertyReference1Impl(SettingsBase.class, "persistent", "getPersistent()Lcom/fenbeza/coreservices/PersistentSettings;", 0));
    arrKProperty[1] = Reflection.property1(new PropertyReference1Impl(SettingsBase.class, "optionsManager", "getOptionsManager()Lcom/fenbeza/coreservices/OptionsManager;", 0));
    properties = arrKProperty;
    GUEST_LOCALE_READER = new GuestLocaleReader((DefaultConstructorMarker)null);
  }
}
