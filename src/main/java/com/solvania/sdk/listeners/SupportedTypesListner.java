package com.solvania.sdk.listeners;

/**
 * Told which supported type was tapped, as the raw key from the request.
 */
public interface SupportedTypesListner {
    void selectedType(String type);
}
