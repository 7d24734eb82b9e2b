/*
 * Adapts a Signature, FileOutputStream, MessageDigest, DataOutput, ByteBuffer, ByteSink or
 * RealBufferedSink to OutputStream: each write, flush, close and toString switches on kind, casts
 * target and calls the matching method, with single bytes narrowed to their low eight bits where
 * the target takes a byte.
 */
package app.io;

import java.io.DataOutput;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.SignatureException;

import u20.Buffer2;
import u20.ByteSink;
import u20.RealBufferedSink;

import uy.Intrinsics;

// OutputStream over one of several byte destinations; kind selects what target holds.
public final class DelegatingOutputStream extends OutputStream{

    /**
     * Picks the branch in every method: 0 Signature, 1 FileOutputStream, 2 MessageDigest, 3
     * DataOutput, 4 ByteBuffer, 5 ByteSink; other values reach RealBufferedSink in the two other
     * writes, while flush, close and toString test for 6.
     */
    public final int kind;
    public Object target;

    public DelegatingOutputStream(final int kind){ super(); this.kind = kind; }
    public DelegatingOutputStream(final Object target, final int kind) { super(); this.kind = kind; this.target = target; }
    public DelegatingOutputStream(final Buffer2 target, final int kind){ super(); this.kind = kind; this.target = target; }

    @Override
    public void write(final byte[] b) throws IOException{
        // Kinds 4 and up fall to OutputStream.write(byte[]), which calls write(b, 0, b.length) and
        // so reaches the three-argument branch.
        switch(kind){
            // SignatureException is checked and not an IOException, so only its message is carried
            // into an IOException.
            case 0: try{ ((Signature)target).update(b); }catch(SignatureException e){ throw new IOException(e.getMessage()); } break;
            case 1: Intrinsics.checkNotNullParameter(b, "b"); ((FileOutputStream)target).write(b); break;
            case 2: ((MessageDigest)target).update(b); break;
            case 3: ((DataOutput)target).write(b, 0, b.length); break;
            default: super.write(b); break;
        }
    }

    @Override
    public final void write(final int b) throws IOException{
        switch(kind){
            case 0: try{ ((Signature)target).update((byte)b); }catch(SignatureException e){ throw new IOException(e.getMessage()); } break;
            case 1: ((FileOutputStream)target).write(b); break;
            case 2: ((MessageDigest)target).update((byte)b); break;
            case 3: ((DataOutput)target).write(b); break;
            case 4: ((ByteBuffer)target).put((byte)b); break;
            case 5: ((ByteSink)target).writeByte(b); break;
            default: final RealBufferedSink sink6 = (RealBufferedSink)target;
                // A closed sink rejects the byte before anything is buffered.
                if(sink6.closed) throw new IOException("closed");
                sink6.buffer.writeByte((byte)b); sink6.emitCompleteSegments(); break;
        }
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) throws IOException{
        switch(kind){
            case 0: try{ ((Signature)target).update(b, off, len); }catch(SignatureException e){ throw new IOException(e.getMessage()); } break;
            case 1: Intrinsics.checkNotNullParameter(b, "bytes"); ((FileOutputStream)target).write(b, off, len); break;
            case 2: ((MessageDigest)target).update(b, off, len); break;
            case 3: ((DataOutput)target).write(b, off, len); break;
            // ByteBuffer.put throws BufferOverflowException, writing nothing, when fewer than len
            // bytes remain.
            case 4: ((ByteBuffer)target).put(b, off, len); break;
            case 5: Intrinsics.checkNotNullParameter(b, "data"); ((ByteSink)target).write(b, off, len); break;
            default: Intrinsics.checkNotNullParameter(b, "data"); final RealBufferedSink sink = (RealBufferedSink)target;
                if(sink.closed) throw new IOException("closed");
                sink.buffer.write(b, off, len); sink.emitCompleteSegments(); break;
        }
    }

    /**
     * A closed kind-6 sink is skipped rather than throwing; kinds other than 1, 5 and 6 use
     * OutputStream.flush, which does nothing.
     */
    @Override public void flush() throws IOException{ switch(kind){ case 1: ((FileOutputStream)target).flush(); break; case 5: break;
        case 6: final RealBufferedSink s = (RealBufferedSink)target; if(!s.closed) s.flush(); break; default: super.flush(); } }
    /**
     * Closing never closes a FileOutputStream or ByteSink target; only kind 6 closes its sink.
     */
    @Override public void close() throws IOException{ switch(kind){ case 1: case 5: break;
        case 6: ((RealBufferedSink)target).close(); break; default: super.close(); } }
    @Override public String toString(){ switch(kind){ case 5: return target + ".outputStream()";
        case 6: return target + ".outputStream()"; default: return super.toString(); } }
}
