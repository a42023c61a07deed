package app.jobs;

// Stands in for kotlinx.coroutines.Job under the name the code uses.
public interface Job extends kotlinx.coroutines.Job {
}
