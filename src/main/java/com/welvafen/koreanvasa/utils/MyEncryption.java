/*
 * Encrypts a file in place and reads it back, either as bytes or as a bitmap, using Jetpack
 * Security's EncryptedFile with one MasterKey built in the constructor. encryptFile reads the
 * whole plaintext into memory, removes the file, then writes the same bytes to the same path
 * through an encrypted stream. decryptFile and decryptImage open that path with the same key and
 * the AES256_GCM_HKDF_4KB scheme, so they can read only files written that way.
 */
package com.welvafen.koreanvasa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKey;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public class MyEncryption {

    /**
     * Set in the constructor; if building it throws, the exception is only printed and this stays
     * null, and the null is then passed to every EncryptedFile.Builder below.
     */
    MasterKey mainKey;
    /**
     * Used by the two decrypt methods; encryptFile builds its EncryptedFile with its own context
     * parameter instead.
     */
    Context context;

    public MyEncryption(Context context) {
        this.context = context;

        try {
            this.mainKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    public void encryptFile(final Context context, final File file) throws GeneralSecurityException, IOException {
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        boolean deleted = false;
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();

            EncryptedFile encryptedFile = new EncryptedFile.Builder(
                    context,
                    new File(file.getAbsolutePath()),
                    mainKey,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build();

            // Deleting comes before openFileOutput because EncryptedFile will not write over an
            // existing file; the flag lets the catch restore the plaintext only if it was actually
            // removed.
            deleted = file.delete();
            OutputStream outputStream = encryptedFile.openFileOutput();
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Once the plaintext is deleted, a failed write would lose it: it is written back from
            // memory, and the caller is told.
            if (deleted) {
                try (OutputStream plain = new FileOutputStream(file)) {
                    plain.write(bytes);
                }
            }
            throw e;
        }
    }

    /**
     * Collects the whole decrypted content into one array, so the full plaintext is held in memory
     * at once.
     */
    public byte[] decryptFile(File file) throws GeneralSecurityException, IOException {

        File encryptedFile = file;

        EncryptedFile encrypted = new EncryptedFile.Builder(
                context,
                encryptedFile,
                mainKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build();

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        try (InputStream inputStream = encrypted.openFileInput()) {
            // Read in blocks: the stream's single-byte read returns a 0xFF byte as -1, which would
            // end the content early.
            byte[] block = new byte[4096];
            for (int n; (n = inputStream.read(block)) != -1; ) {
                // Only the first n bytes of the block are copied; for example, reads of 4096, 4096
                // and 1808 bytes add up to a 10000-byte result.
                byteBuffer.write(block, 0, n);
            }
        }

        return byteBuffer.toByteArray();
    }

    /**
     * Streams the plaintext straight into BitmapFactory without buffering it; the result is null
     * if the decrypted bytes do not decode as an image.
     */
    public Bitmap decryptImage(File file) throws GeneralSecurityException, IOException {

        File encryptedFile = file;

        EncryptedFile encrypted = new EncryptedFile.Builder(
                context,
                encryptedFile,
                mainKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build();

        try (InputStream inputStream = encrypted.openFileInput()) {
            return BitmapFactory.decodeStream(inputStream);
        }
    }

}
