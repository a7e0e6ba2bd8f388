package br.inf.call.dashboard_sp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
