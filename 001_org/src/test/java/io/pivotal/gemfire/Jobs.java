/*
 * Runs the programs under test: a main runs in a child JVM with this JVM's java binary and class
 * path, started in a given directory with stdout and stderr merged into out.log there. finish
 * waits for such a process, or kills it, and returns its exit code and log; run chains start and
 * finish. sample drives a JMeter JavaSampler client in this JVM with named arguments, and await
 * polls a condition until a deadline.
 */
package io.pivotal.gemfire;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.JavaSampler;
import org.apache.jmeter.samplers.SampleResult;

/** Runs 001's programs: mains in child JVMs on this JVM's class path, samplers through JMeter's JavaSampler. */
public final class Jobs {
    /**
     * The exit code and the full merged output of a finished child JVM.
     */
    public record Run(int exit, String out) {}

    /**
     * Tests build expected keys and messages from this name.
     */
    public static String host() throws Exception {
        return InetAddress.getLocalHost().getHostName();
    }

    public static Process start(Path dir, List<String> jvmArgs, String main, String... args) throws Exception {
        // Callers pass subdirectories such as dir/ok that may not exist yet.
        Files.createDirectories(dir);
        // Uses the java binary of the running JVM, so the child runs on the same Java version.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        cmd.addAll(jvmArgs);
        cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), main));
        cmd.addAll(List.of(args));
        // Merging stderr into stdout puts both in out.log in the order they were written.
        return new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(dir.resolve("out.log").toFile()).start();
    }

    /** Waits for the program to end (killing it after the given seconds) and returns its exit code and output. */
    public static Run finish(Process p, Path dir, int seconds) throws Exception {
        // After a kill, waitFor is still needed, because exitValue throws while the process is
        // running.
        if (!p.waitFor(seconds, TimeUnit.SECONDS)) p.destroyForcibly().waitFor();
        // ISO-8859-1 maps every byte to a character, so reading cannot fail whatever bytes the
        // program printed.
        return new Run(p.exitValue(), Files.readString(dir.resolve("out.log"), StandardCharsets.ISO_8859_1));
    }

    public static Run run(Path dir, int seconds, String main, String... args) throws Exception {
        return finish(start(dir, List.of(), main, args), dir, seconds);
    }

    public static SampleResult sample(Class<?> client, String... namesAndValues) {
        JavaSampler sampler = new JavaSampler();
        sampler.setClassname(client.getName());
        Arguments arguments = new Arguments();
        // Arguments come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) arguments.addArgument(namesAndValues[i], namesAndValues[i + 1]);
        sampler.setArguments(arguments);
        sampler.testStarted(); // as JMeter's engine does: loads the client class
        return sampler.sample(null);
    }

    public static void await(BooleanSupplier condition, int seconds, String what) throws InterruptedException {
        // The seconds are multiplied as a long: 120 s becomes 120,000,000,000 ns, which does not
        // fit in an int. The condition is checked first, so a condition already true returns
        // without sleeping.
        for (long end = System.nanoTime() + seconds * 1_000_000_000L; !condition.getAsBoolean(); Thread.sleep(200)) {
            // The deadline is checked only after a failed check of the condition, and failing it
            // fails the test with the given text.
            assertTrue(System.nanoTime() < end, what);
        }
    }
}
