package architectury_inject_alphabelow_common_81c2f3a74a8d4577ad0b1cd23b8e5375_29502eea7606c7c6e6079631f36743bb7bfcc0abf45e5d6ef50f73d6d4bd6202alphabelow103devjar;

/**
 * Architectury-injected helper reporting the loader this build targets.
 */
public final class PlatformMethods {
    /**
     * This build always reports the fabric loader, fixed at build time.
     */
    public static String getCurrentTarget() { return "fabric"; }
}
