package com.app.model;

/**
 * The user record the wallet fetches from the user-info address (kept in DataWrapper.model); no caller reads its fields.
 */
public class UserProfile {
}
