/*
 * Abstract Service holding build and version facts passed in once through the constructor. appType
 * is the same string as application, buildNumber is stored as assemblyType, and releaseType is
 * stored as playMoneyMode. buildId is the only mutable field and stays 0 until something assigns
 * it. complete does nothing and no service keys are declared.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppInfo implements Service {
    public final String application;
    public final String assemblyType;
    public final String versionName;
    public final int versionCode;
    public final boolean debugBuild;
    public final String buildType;
    public int buildId;
    /** The application name as the terms and rules requests send it (e.g. "bg"). */
    public final String appType;
    /** Play-money build: the rules page is "rulespm" instead of "rules". */
    public final boolean playMoneyMode;


    @Override
    public void complete() {
    }

    @Override
    public String[] getServiceKeys() {
        return new String[0];
    }

    public AppInfo(String application, int versionCode, String versionName, String buildNumber, String buildType, boolean debugBuild, boolean releaseType) {
        Intrinsics.checkNotNullParameter( application, "application");
        Intrinsics.checkNotNullParameter( versionName, "versionName");
        Intrinsics.checkNotNullParameter( buildNumber, "assemblyType");
        Intrinsics.checkNotNullParameter( buildType, "buildType");
        this.application=application;
        this.versionCode=versionCode;
        this.versionName=versionName;
        this.assemblyType=buildNumber;
        this.buildType=buildType;
        this.debugBuild=(boolean) debugBuild;
        this.appType = application;
        this.playMoneyMode = releaseType;
    }
}
